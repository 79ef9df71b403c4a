/*
 * Loads and shows ads from three networks (AdMob, Appnext and Facebook) for screens that extend
 * this activity: interstitials shown while another screen is launched, and banner or native ads
 * placed into a FrameLayout the caller supplies. initAds must run first. It gets the analytics
 * instance, then creates and starts loading each interstitial whose enable flag in the static
 * Splash_Activity.adConfig is 1, and the fields it fills are the state that the show and is-loaded
 * methods read. showNativeAd, showBannerAd and showInterstitialThenLaunch choose a network from
 * three priority codes (1 AdMob, 2 Facebook, 3 Appnext) and fall back in order when a network is
 * disabled or, for interstitials, has no ad loaded. The banner and native methods replace the
 * container's content only when their ad has loaded.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.splash.Splash_Activity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerSize;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextAdCreativeType;
import com.appnext.core.AppnextError;
import com.appnext.nativeads.NativeAdRequest;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.formats.NativeContentAdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

/**
 * All ad state is held per activity instance, while ad unit ids and enable flags are read from the
 * static Splash_Activity.adConfig on every call.
 */
public class AdDisplayActivity extends BaseAdActivity {

    /**
     * Stays null unless initAds ran with the Facebook flag set to 1, and every method here that
     * uses it checks for null first.
     */
    public InterstitialAd fbInterstitial;
    /**
     * Wrapper whose delegate does the real load and show; null unless initAds ran with the AdMob
     * flag set to 1.
     */
    public AdmobInterstitial admobInterstitial;
    /**
     * Assigned at the start of initAds, before any load call, so the load methods can log through
     * it.
     */
    public FirebaseAnalytics analytics;
    /**
     * Created and loaded in initAds only when the Appnext flag is 1; otherwise null.
     */
    public Interstitial appnextInterstitial;

    /**
     * Load admob interstitial
     */
    public final void loadAdmobInterstitial() {
        // Skips the request when the interstitial was never created or already holds a loaded ad,
        // so repeated calls do not start duplicate loads.
        if (admobInterstitial != null && (!admobInterstitial.isLoaded())) {
            AdmobAdRequest request = new AdmobAdRequest.Builder().build();
            admobInterstitial.delegate.loadAd(request.requestData);
            Bundle bundle = new Bundle();
            // Concatenating with an empty string turns the id into text, so a missing id is logged
            // as the text "null" instead of leaving the value out.
            bundle.putString("adid", Splash_Activity.adConfig.getAdMobInter() + "");
            // The event is logged when a load starts, not when it finishes or fails.
            analytics.logEvent("AdmobInterLoading", bundle);
        }
    }

    public void initAds() {

        // Obtained before any interstitial is loaded, because both load helpers log an event
        // through this field.
        analytics = FirebaseAnalytics.getInstance(this);
        //Admob
        if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
            admobInterstitial = new AdmobInterstitial(this);
            admobInterstitial.setAdUnitId(Splash_Activity.adConfig.getAdMobInter());
            admobInterstitial.setAdListener(new AdmobInterstitialListener(this));
        }
        // Called even when the AdMob flag is off; the field is then null and the method does
        // nothing.
        loadAdmobInterstitial();

        //Appnext
        if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
            appnextInterstitial = new Interstitial(this, Splash_Activity.adConfig.getAppNextID());

            // Each callback is given this activity, so it can reach this object's methods when the
            // ad loads, closes or fails.
            appnextInterstitial.setOnAdLoadedCallback(new AppnextLoadedCallback(this));
            appnextInterstitial.setOnAdClosedCallback(new AppnextClosedCallback(this));
            appnextInterstitial.setOnAdErrorCallback(new AppnextErrorCallback(this));

            // Appnext is loaded directly here rather than through a helper, so no analytics event
            // is logged for its load.
            appnextInterstitial.loadAd();
        }

        //FB
        if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
            fbInterstitial = new InterstitialAd(this, Splash_Activity.adConfig.getFbInter());
            fbInterstitial.setAdListener(new FbInterstitialListener(this));
        }
        // Called whatever the flag is; when Facebook is disabled the field is null and no load
        // happens.
        loadFbInterstitial();

    }

    public final void loadFbInterstitial() {
        // Same guard as the AdMob loader: nothing happens if the ad was never created or is
        // already loaded.
        if (fbInterstitial != null && !fbInterstitial.isAdLoaded()) {
            fbInterstitial.loadAd();
            Bundle bundle = new Bundle();
            bundle.putString("adid", Splash_Activity.adConfig.getFbInter() + "");
            analytics.logEvent("FBInterLoading", bundle);
        }
    }

    public final void showAdmobInterstitial() {
        // With no loaded ad this does nothing, so the caller gets no signal that nothing was
        // shown.
        if (admobInterstitial != null && admobInterstitial.isLoaded()) {
            admobInterstitial.delegate.show();
        }
    }

    /**
     * This checks only for null, not for a loaded ad; showInterstitialThenLaunch calls
     * isAppnextInterstitialLoaded before it calls this method.
     */
    public final void showAppnextInterstitial() {
        if (appnextInterstitial != null)
            appnextInterstitial.showAd();
    }

    public final void showFbInterstitial() {
        if (fbInterstitial != null && fbInterstitial.isAdLoaded()) {
            fbInterstitial.show();
        }
    }

    /**
     * Requests a 50dp-high Facebook banner and swaps it into the container only when it loads;
     * errors, clicks and impressions are ignored, so after a failure the container stays empty.
     */
    public void showFbBanner(final FrameLayout container) {

        final AdView adView = new AdView(this, Splash_Activity.adConfig.getFbBanner(), AdSize.BANNER_HEIGHT_50);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad ad)
            {
                // Removes whatever was shown before, so this banner is the container's only child.
                if (container != null) {
                    container .removeAllViews();
                }
                container .addView(adView);
            }
            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }
        });
        // The load is asynchronous, so the clearing below runs before onAdLoaded and the container
        // is empty while the request is pending.
        adView.loadAd();

        if (container != null) {
            container .removeAllViews();
        }
    }


    /**
     * Loads a Facebook native ad and, once it arrives, inflates the large ad unit layout into the
     * container, fills its text fields and registers it for clicks and impressions. Load errors
     * are ignored, so the container's old content stays when no ad arrives.
     */
    public void showFbNative(final FrameLayout container) {
        final NativeAd nativeAd = new NativeAd(this, Splash_Activity.adConfig.getFbNative());
        // Set an ad listener
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {

                LayoutInflater inflater = LayoutInflater.from(AdDisplayActivity.this);
                // Inflated with attachToRoot false, so the container's layout params are applied
                // but the view is added only after the old content is cleared.
                LinearLayout adUnit=(LinearLayout) inflater.inflate(R.layout.splash_fb_ad_unit_big, container, false);

                if (container != null) {
                    container .removeAllViews();
                }
                container .addView(adUnit);

                LinearLayout adChoicesContainer = adUnit.findViewById(R.id.ad_choices_container);
                // The AdChoices view is placed at index 0 of its holder, ahead of any children the
                // layout already gives it.
                AdChoicesView adChoicesView = new AdChoicesView(AdDisplayActivity.this, nativeAd, true);
                adChoicesContainer.addView(adChoicesView, 0);

                AdIconView nativeAdIcon = adUnit.findViewById(R.id.native_ad_icon);
                TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
                MediaView nativeAdMedia = adUnit.findViewById(R.id.native_ad_media);
                TextView nativeAdSocialContext =adUnit.findViewById(R.id.native_ad_social_context);
                TextView nativeAdBody = adUnit.findViewById(R.id.native_ad_body);
                TextView sponsoredLabel = adUnit.findViewById(R.id.native_ad_sponsored_label);
                TextView nativeAdCallToAction = adUnit.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdTitle.setText(nativeAd.getAdvertiserName());
                nativeAdBody.setText(nativeAd.getAdBodyText());
                nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                // INVISIBLE, not GONE, so the button keeps its space in the layout when the ad has
                // no call to action.
                nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
                // Create a list of clickable views
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button react to clicks; the body, social
                // context and sponsored label are not registered.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);

                // Register the Title and CTA button to listen for clicks.
                nativeAd.registerViewForInteraction(
                        adUnit,
                        nativeAdMedia,
                        nativeAdIcon,
                        clickableViews);



            }

            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onMediaDownloaded(Ad ad) {

            }
        });

        // Initiate a request to load an ad.
        nativeAd.loadAd();

    }

    /**
     * Builds an AdMob loader for content ads with unmuted video, a content listener that fills and
     * shows the layout, and an ad listener that ignores failures, then sends one request. The
     * container is changed only when a content ad loads.
     */
    public void showAdmobNative(final FrameLayout container){

        String adUnitId=Splash_Activity.adConfig.getAdMobNative();
        AdsUtil.checkNotNull(this, "context cannot be null");
        // The builder comes from the shared registry's client factory for this ad unit id; each
        // call on it below can throw RemoteException.
        AdLoaderBuilderProxy builder = AdsClientRegistry.instance.clientFactory
                .createAdLoaderBuilder(this, adUnitId, new MediationAdapterFactory());

        // When an ad loads, the layout is filled before it replaces the container's content, so an
        // empty layout is never shown.
        AdmobContentAd.AdmobContentAdLoadedListener contentAdListener = new AdmobContentAd.AdmobContentAdLoadedListener() {
            @Override
            public void onContentAdLoaded(AdmobContentAd ad) {
                NativeContentAdView adView = (NativeContentAdView)getLayoutInflater()
                        .inflate(R.layout.splash_admob_native, null);
                populateAdmobContentAd(ad, adView);
                container.removeAllViews();
                container.addView(adView);
            }
        };
        try {
            // The listener is wrapped in an adapter before it is handed to the builder; if this
            // step fails, the failure is only logged and no content ad can reach the container.
            builder.addContentAdListener(new ContentAdListenerAdapter(contentAdListener));
        } catch (RemoteException e) {
            AdsUtil.logWarning("Failed to add content ad listener", e);
        }



        AdmobNativeAdOptionsWrapper.Builder adOptBuilder = new AdmobNativeAdOptionsWrapper.Builder();
        AdmobVideoOptions.Builder videoOptionsBuilder = new AdmobVideoOptions.Builder();
        // With startMuted false, any video in the ad starts with sound.
        videoOptionsBuilder.startMuted = false;
        adOptBuilder.videoOptions = new AdmobVideoOptions(videoOptionsBuilder, null);
        AdmobNativeAdOptionsWrapper opt=  adOptBuilder.build();

        try {
            // If this call fails, the warning is logged and the load continues without these
            // options.
            builder.setNativeAdOptions(new NativeAdOptionsParcel(opt));
        } catch (RemoteException e) {
            AdsUtil.logWarning("Failed to specify native ad options", e);
        }

        // Load failures are ignored, so the container keeps its previous content.
        AdmobAdListener adListener = new AdmobAdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
            }
        };
        try {
            builder.setAdListener(new AdListenerAdapter(adListener));
        } catch (RemoteException e) {
            AdsUtil.logWarning("Failed to set AdListener.", e);
        }

        AdmobAdLoader adLoader;
        try {
            // If building fails, adLoader stays null and no request is sent, which leaves the
            // container unchanged.
            adLoader = new AdmobAdLoader(this, builder.buildAdLoader());
        } catch (RemoteException e) {
            AdsUtil.logError("Failed to build AdLoader.", e);
            adLoader = null;
        }

        if (adLoader != null) {
            adLoader.loadAd(new AdmobAdRequest.Builder().build());
        }

    }

    /**
     * Binds an AdMob content ad to its layout. It registers each asset view with the
     * NativeContentAdView, copies text and images from the ad, and attaches the ad last, after
     * every view is in place.
     */
    public void populateAdmobContentAd(AdmobContentAd nativeContentAd,
                                  NativeContentAdView adView) {

        TextView headlineView = (TextView) adView.findViewById(R.id.contentad_headline);
        TextView sponsoredLabel =(TextView) adView.findViewById(R.id.sponsored_label);
        TextView contentBody =(TextView) adView.findViewById(R.id.contentad_body);
        TextView advertiser =(TextView) adView.findViewById(R.id.contentad_advertiser);
        TextView callToAction =(TextView) adView.findViewById(R.id.contentad_call_to_action);

        // Registering each child tells the NativeContentAdView which view plays which role;
        // setNativeAd at the end uses these registrations.
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());

        TextView bodyView = (TextView) adView.getBodyView();
        // The cast expects the concrete implementation type, because body, call to action and
        // advertiser are read through its delegate and the images and logo through its fields.
        AdmobContentAdImpl contentAdImpl = (AdmobContentAdImpl) nativeContentAd;
        String advertiserText = null;
        String bodyText;
        // Each delegate read can throw RemoteException; a failure is logged and that view gets
        // null text instead of aborting the whole ad.
        try {
            bodyText = contentAdImpl.delegate.getBody();
        } catch (RemoteException e) {
            AdsUtil.logError("", e);
            bodyText = null;
        }
        bodyView.setText(bodyText);

        TextView callToActionView = (TextView) adView.getCallToActionView();
        String callToActionText;
        try {
            callToActionText = contentAdImpl.delegate.getCallToAction();
        } catch (RemoteException e) {
            AdsUtil.logError("", e);
            callToActionText = null;
        }
        callToActionView.setText(callToActionText);

        TextView advertiserView = (TextView) adView.getAdvertiserView();
        try {
            advertiserText = contentAdImpl.delegate.getAdvertiser();
        } catch (RemoteException e) {
            AdsUtil.logError("", e);
        }
        advertiserView.setText(advertiserText);

        List<AdmobNativeAd.Image> images = contentAdImpl.images;
        // Only the first image is used; with an empty list the image view keeps whatever the
        // layout gives it.
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(((AdmobImageItem) images.get(0)).drawable);
        }
        // Some content ads have a logo image. Handle the case where the ad specifies a logo
        // but does not supply one
        AdmobImageItem logo = contentAdImpl.logo;
        // INVISIBLE keeps the logo's space in the layout, so the other views do not shift between
        // ads with a logo and ads without one.
        if (logo == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(
                    logo.drawable);
            adView.getLogoView().setVisibility(View.VISIBLE);
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeContentAd);

    }

    /**
     * Requests an Appnext native ad with default request settings and, once it loads, clears the
     * container and inflates the ad into it. onError only defers to the base listener, so the
     * container is left as it was.
     */
    public void showAppnextNative(final FrameLayout container) {
        //Appnext native Ad
        final com.appnext.nativeads.NativeAd nativeAd = new com.appnext.nativeads.NativeAd(this, Splash_Activity.adConfig.getAppNextID());
        nativeAd.loadAd(new NativeAdRequest());

        nativeAd.setAdListener(new com.appnext.nativeads.NativeAdListener() {
            @Override
            public void onAdLoaded(com.appnext.nativeads.NativeAd ad, AppnextAdCreativeType appnextAdCreativeType) {
                super.onAdLoaded(ad, appnextAdCreativeType);
                if (ad == ad) {

                    // Cleared here because inflateAppnextNativeAd only appends and never removes
                    // old views.
                    if (container != null) {
                        container.removeAllViews();
                    }

                    addAppnextNativeAd(AdDisplayActivity.this,AdDisplayActivity.this,container, ad);
                }

            }

            @Override
            public void onError(com.appnext.nativeads.NativeAd ad, AppnextError error) {
                super.onError(ad, error);
            }
        });
    }

    /**
     * Static forwarder to the instance method on activityRef; activity is used only as the
     * inflater's context, and showAppnextNative passes the same activity for both.
     */
    public static void addAppnextNativeAd(AdDisplayActivity activityRef, Activity activity, FrameLayout container, com.appnext.nativeads.NativeAd ad) {
        activityRef.inflateAppnextNativeAd(activity, container, ad);
    }

    /**
     * Appends the inflated Appnext layout to the container without clearing it first, so the
     * caller must remove any old views.
     */
    public final void inflateAppnextNativeAd(Activity activity, FrameLayout container, com.appnext.nativeads.NativeAd ad) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false and added on the next line, so the container's layout
        // params apply.
        NativeAdView adLayout = (NativeAdView) inflater.inflate(R.layout.appnext_native, container, false);

        container.addView(adLayout);

        com.appnext.nativeads.NativeAdView naView = adLayout.findViewById(R.id.na_view);
        ImageView icon = adLayout.findViewById(R.id.na_icon);
        TextView title = adLayout.findViewById(R.id.na_title);
        com.appnext.nativeads.MediaView mediaView = adLayout.findViewById(R.id.na_media);
        Button install = adLayout.findViewById(R.id.install);
        TextView rating = adLayout.findViewById(R.id.rating);
        TextView description = adLayout.findViewById(R.id.description);

        ArrayList<View> clickable = new ArrayList<>();
        clickable.add(install);
        clickable.add(mediaView);

        // The ad object takes the icon URL from the ad and puts the image into the icon view.
        ad.downloadAndDisplayImage(icon, ad.getIconURL());
        title.setText(ad.getAdTitle());
        ad.setMediaView(mediaView);
        rating.setText(ad.getStoreRating());
        description.setText(ad.getAdDescription());
        // Clicks are registered on the whole na_view, the same view that is then set as the ad's
        // native view.
        ad.registerClickableViews(naView);
        ad.setNativeAdView(naView);
    }


    /**
     * Shows one native ad, chosen by codes 1 AdMob, 2 Facebook, 3 Appnext. The primary network is
     * used if its flag is 1. Otherwise the secondary is tried, then the tertiary. For example, (3,
     * 1, 2) with Appnext off and AdMob on calls showAdmobNative. If the secondary code is not one
     * of the two networks other than the primary, or a primary outside 1 to 3 is passed, nothing
     * is shown.
     */
    public void showNativeAd(FrameLayout c,int primary, int secondary,int tertiary) {

        // Each level checks only the enable flag, not whether an ad is available; if the chosen
        // network then fails to load, nothing falls back to the next one.
        if (primary == 1) {

            if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
                showAdmobNative(c);
            }
            else if (secondary == 3) {
                if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
                    showAppnextNative(c);
                } else if (tertiary == 2) {
                    if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
                        showFbNative(c);
                    }
                }
            } else if (secondary == 2) {
                if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
                    showFbNative(c);
                } else if (tertiary == 3) {
                    if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
                        showAppnextNative(c);
                    }
                }
            }

        } else if (primary == 3) { //appnext primary

            if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
                showAppnextNative(c);
            } else if (secondary == 1) { //then admob
                if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
                    showAdmobNative(c);
                } else if (tertiary == 2) {
                    if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
                        showFbNative(c);
                    }
                }
            } else if (secondary == 2) {
                //then fb
                if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
                    showFbNative(c);
                } else if (tertiary == 1) {
                    if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
                        showAdmobNative(c);
                    }
                }
            }
        } else if (primary == 2) { //FB primary

            if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
                showFbNative(c);
            } else if (secondary == 1) {
                if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
                    showAdmobNative(c);
                } else if (tertiary == 3) {
                    if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
                        showAppnextNative(c);
                    }
                }
            } else if (secondary == 3) {

                if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
                    showAppnextNative(c);
                } else if (tertiary == 1) {
                    if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
                        showAdmobNative(c);
                    }
                }
            }
        }

    }

    /**
     * Same selection tree as showNativeAd, applied to banners. Every AdMob branch passes size type
     * 1, which showAdmobBanner maps to SMART_BANNER.
     */
    public void showBannerAd(FrameLayout c,int primary, int secondary,int tertiary) {

        if (primary == 1) {

            if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
                showAdmobBanner(c,1);
            }
            else if (secondary == 3) {
                if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
                    showAppnextBanner(c);
                } else if (tertiary == 2) {
                    if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
                        showFbBanner(c);
                    }
                }
            } else if (secondary == 2) {
                if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
                    showFbBanner(c);
                } else if (tertiary == 3) {
                    if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
                        showAppnextBanner(c);
                    }
                }
            }

        } else if (primary == 3) { //appnext primary

            if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
                showAppnextBanner(c);
            } else if (secondary == 1) { //then admob
                if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
                    showAdmobBanner(c,1);
                } else if (tertiary == 2) {
                    if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
                        showFbBanner(c);
                    }
                }
            } else if (secondary == 2) {
                //then fb
                if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
                    showFbBanner(c);
                } else if (tertiary == 1) {
                    if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
                        showAdmobBanner(c,1);
                    }
                }
            }
        } else if (primary == 2) { //FB primary

            if (Splash_Activity.adConfig.getIsfbEnable() == 1) {
                showFbBanner(c);
            } else if (secondary == 1) {
                if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
                    showAdmobBanner(c,1);
                } else if (tertiary == 3) {
                    if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
                        showAppnextBanner(c);
                    }
                }
            } else if (secondary == 3) {

                if (Splash_Activity.adConfig.getIsAppNextEnable() == 1) {
                    showAppnextBanner(c);
                } else if (tertiary == 1) {
                    if (Splash_Activity.adConfig.getIsAdmobEnable() == 1) {
                        showAdmobBanner(c,1);
                    }
                }
            }
        }

    }

    /**
     * Requests an AdMob banner whose size comes from sizetype and swaps it into the container once
     * it loads. The container is cleared straight away and stays empty until the ad loads, or
     * stays empty if it never loads.
     */
    public void showAdmobBanner(final FrameLayout container,int sizetype){

        final AdmobBannerView bannerView = new AdmobBannerView(this);
        // Size type 2 gives LARGE_BANNER, 3 gives MEDIUM_RECTANGLE, and any other value, including
        // the 1 passed by showBannerAd, gives SMART_BANNER.
        if(sizetype==2)
        bannerView.setAdSize(AdmobAdSize.LARGE_BANNER);
        else if(sizetype==3)
            bannerView.setAdSize(AdmobAdSize.MEDIUM_RECTANGLE);
        else
            bannerView.setAdSize(AdmobAdSize.SMART_BANNER);

        bannerView.setAdUnitId(Splash_Activity.adConfig.getAdMobBanner());

        bannerView.setAdListener(new AdmobAdListener() {
            @Override
            public void onAdLoaded()
            {
                // Clears the container again on load, so the banner ends up as its only child.
                if (container != null) {
                    container .removeAllViews();
                }
                container .addView(bannerView);
            }

        });
        AdmobAdRequest adRequest = new AdmobAdRequest.Builder().build();
        bannerView.loadAd(adRequest);


        // Runs right after the asynchronous request starts, so the old content disappears before
        // the new banner is ready.
        if (container != null) {
            container .removeAllViews();
        }

    }
    /**
     * Requests a standard-size Appnext banner and adds it to the container when it loads; onError
     * only defers to the base listener, so nothing else happens on failure.
     */
    public void showAppnextBanner(final FrameLayout container){

        BannerView bannerView = new BannerView(this);
        bannerView.setPlacementId(Splash_Activity.adConfig.getAppNextID());
        bannerView.setBannerSize(BannerSize.BANNER);
        bannerView.loadAd(new BannerAdRequest());

        bannerView.setBannerListener(new BannerListener() {
            @Override
            public void onAdLoaded(String bannerId, AppnextAdCreativeType creativeType) {
                super.onAdLoaded(bannerId, creativeType);
                // Removes any earlier content, so the banner is the container's only child.
                if (container != null) {
                    container .removeAllViews();
                }
                container .addView(bannerView);
            }

            @Override
            public void onError(AppnextError appnextError) {
                super.onError(appnextError);
            }
        });

        // Clears the container right after the request starts, so it stays empty until onAdLoaded
        // adds the banner.
        if (container != null) {
            container .removeAllViews();
        }

    }

    /**
     * A request code of 0 means a plain startActivity; any other value starts the activity for a
     * result with that code. A null intent is ignored.
     */
    public final void startIntentMaybeForResult(Intent intent, int result) {
        if (intent != null) {
            if (result != 0) {
                startActivityForResult(intent, result);
            } else {
                startActivity(intent);
            }
        }
    }

    /**
     * Launches the intent and shows the first interstitial, in priority order, whose network is
     * enabled and already has an ad loaded. For example, (2, 3, 1) with Facebook not loaded and
     * Appnext loaded starts the intent and shows Appnext. When nothing qualifies, the intent is
     * started with no ad. A primary outside 1 to 3 matches no branch, so the intent is not started
     * at all.
     */
    public void showInterstitialThenLaunch(Intent intent, int requestCode, int primary, int secondary, int tertiary) {

        if (primary == 1) {

            if (Splash_Activity.adConfig.getIsAdmobEnable() == 1 && isAdmobInterstitialLoaded()) {
                // The intent is started before the ad is shown, so the launch never waits for the
                // ad to be closed; the return keeps the fallback launch below from starting the
                // intent a second time.
                startIntentMaybeForResult(intent, requestCode);
                showAdmobInterstitial();
                return;
            }
            else if (secondary == 3) {
                if (Splash_Activity.adConfig.getIsAppNextEnable() == 1 && isAppnextInterstitialLoaded()) {
                    startIntentMaybeForResult(intent, requestCode);
                    showAppnextInterstitial();
                    return;
                } else if (tertiary == 2) {
                    if (Splash_Activity.adConfig.getIsfbEnable() == 1 && isFbInterstitialLoaded()) {
                        startIntentMaybeForResult(intent, requestCode);
                        showFbInterstitial();
                        return;
                    }
                }
            } else if (secondary == 2) {
                if (Splash_Activity.adConfig.getIsfbEnable() == 1 && isFbInterstitialLoaded()) {
                    startIntentMaybeForResult(intent, requestCode);
                    showFbInterstitial();
                    return;
                } else if (tertiary == 3) {
                    if (Splash_Activity.adConfig.getIsAppNextEnable() == 1 && isAppnextInterstitialLoaded()) {
                        startIntentMaybeForResult(intent, requestCode);
                        showAppnextInterstitial();
                        return;
                    }
                }
            }

            // Reached only when no interstitial qualified, so the screen still opens, just with no
            // ad.
            startIntentMaybeForResult(intent, requestCode);

        } else if (primary == 3) { //appnext primary

            if (Splash_Activity.adConfig.getIsAppNextEnable() == 1 && isAppnextInterstitialLoaded()) {
                startIntentMaybeForResult(intent, requestCode);
                showAppnextInterstitial();
                return;
            } else if (secondary == 1) { //then admob
                if (Splash_Activity.adConfig.getIsAdmobEnable() == 1 && isAdmobInterstitialLoaded()) {
                    startIntentMaybeForResult(intent, requestCode);
                    showAdmobInterstitial();
                    return;
                } else if (tertiary == 2) {
                    if (Splash_Activity.adConfig.getIsfbEnable() == 1 && isFbInterstitialLoaded()) {
                        startIntentMaybeForResult(intent, requestCode);
                        showFbInterstitial();
                        return;
                    }
                }
            } else if (secondary == 2) {
                //then fb
                if (Splash_Activity.adConfig.getIsfbEnable() == 1 && isFbInterstitialLoaded()) {
                    startIntentMaybeForResult(intent, requestCode);
                    showFbInterstitial();
                    return;
                } else if (tertiary == 1) {
                    if (Splash_Activity.adConfig.getIsAdmobEnable() == 1 && isAdmobInterstitialLoaded()) {
                        startIntentMaybeForResult(intent, requestCode);
                        showAdmobInterstitial();
                        return;
                    }
                }
            }
            // Fallback launch with no ad for the Appnext-first order.
            startIntentMaybeForResult(intent, requestCode);

        } else if (primary == 2) { //FB primary

            if (Splash_Activity.adConfig.getIsfbEnable() == 1 && isFbInterstitialLoaded()) {
                startIntentMaybeForResult(intent, requestCode);
                showFbInterstitial();
                return;
            } else if (secondary == 1) {
                if (Splash_Activity.adConfig.getIsAdmobEnable() == 1 && isAdmobInterstitialLoaded()) {
                    startIntentMaybeForResult(intent, requestCode);
                    showAdmobInterstitial();
                    return;
                } else if (tertiary == 3) {
                    if (Splash_Activity.adConfig.getIsAppNextEnable() == 1 && isAppnextInterstitialLoaded()) {
                        startIntentMaybeForResult(intent, requestCode);
                        showAppnextInterstitial();
                        return;
                    }
                }
            } else if (secondary == 3) {

                if (Splash_Activity.adConfig.getIsAppNextEnable() == 1 && isAppnextInterstitialLoaded()) {
                    startIntentMaybeForResult(intent, requestCode);
                    showAppnextInterstitial();
                    return;
                } else if (tertiary == 1) {
                    if (Splash_Activity.adConfig.getIsAdmobEnable() == 1 && isAdmobInterstitialLoaded()) {
                        startIntentMaybeForResult(intent, requestCode);
                        showAdmobInterstitial();
                        return;
                    }
                }
            }
            // Fallback launch with no ad for the Facebook-first order.
            startIntentMaybeForResult(intent, requestCode);
        }

    }

    /**
     * Returns false when the interstitial was never created, so a disabled network is never picked
     * by showInterstitialThenLaunch.
     */
    public final boolean isAdmobInterstitialLoaded() {
        if (admobInterstitial != null) {
            return admobInterstitial.isLoaded();
        }
        return false;
    }

    /**
     * False when the Appnext interstitial was never created; otherwise reports the SDK's loaded
     * state.
     */
    public final boolean isAppnextInterstitialLoaded() {
        if (appnextInterstitial != null) {
            return appnextInterstitial.isAdLoaded();
        }
        return false;
    }

    /**
     * False when the Facebook interstitial was never created; otherwise reports the SDK's loaded
     * state.
     */
    public final boolean isFbInterstitialLoaded() {
        if (fbInterstitial != null) {
            return fbInterstitial.isAdLoaded();
        }
        return false;
    }


    /**
     * No ads are set up here; a subclass must call initAds before the interstitial methods can
     * find any loaded ad.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Static entry point that reloads the given activity's AdMob interstitial; the load method
     * skips if the ad was never created or is already loaded.
     */
    public static void reloadAdmobInterstitial(AdDisplayActivity ctx)
    {
        ctx.loadAdmobInterstitial();
    }

    /**
     * Static entry point for the Facebook reload, with the same skip rules as loadFbInterstitial.
     */
    public static void reloadFbInterstitial(AdDisplayActivity ctx)
    {
        ctx.loadFbInterstitial();
    }

}
