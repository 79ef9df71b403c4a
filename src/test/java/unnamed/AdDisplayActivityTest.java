/*
 * Robolectric tests for the ad code that Camera_Activity runs when it is created, plus the ad and
 * push setup done at application start. screen() starts the splash screen, overwrites the three
 * network flags and only then builds Camera_Activity, so its initAds sees those flags. Network
 * codes 1, 2 and 3 select admob, fb and appnext, as the banner and native assertions show.
 * showInterstitialThenLaunch, showNativeAd and showBannerAd take a primary network followed by
 * fallbacks. The tests trace which network shows or fills a container and how loaded flags and
 * analytics events change. Simulated loads and reloads finish only when idle() drains the main
 * looper, so each loaded check waits for that step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appnext.banners.BannerView;
import com.appnext.nativeads.NativeAdView;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.formats.NativeContentAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import meltadex.blur.background.photo.editor.MainActivity;
import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.splash.Camera_Activity;
import meltadex.blur.background.photo.editor.splash.MyApplication;
import meltadex.blur.background.photo.editor.splash.Splash_Activity;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayActivityTest {

    /** Starts the app, switches the network flags, then opens the picker screen (it calls initAds). */
    private static Camera_Activity screen(int admob, int fb, int appnext) {
        // The splash screen runs first and the flags are overwritten after it, so its loaded
        // values never reach the Camera_Activity built below.
        Robolectric.buildActivity(Splash_Activity.class).setup();
        flags(admob, fb, appnext);
        return Robolectric.buildActivity(Camera_Activity.class).setup().get();
    }

    private static void flags(int admob, int fb, int appnext) {
        // The flags are private fields, so they are set by reflection; 1 enables a network and 0
        // disables it.
        ReflectionHelpers.setField(Splash_Activity.adConfig, "isAdmobEnable", admob);
        ReflectionHelpers.setField(Splash_Activity.adConfig, "isfbEnable", fb);
        ReflectionHelpers.setField(Splash_Activity.adConfig, "isAppNextEnable", appnext);
    }

    private static void idle() {
        // Runs every task posted to the main looper; before this, ad loads and reloads started by
        // the screen have not yet completed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void applicationStartRunsAdAndPushInit() {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        assertSame(app, AudienceNetworkAds.initializedContext);
        PushNotifications.Builder push = PushNotifications.settings;
        assertSame(app, push.context);
        // Push setup must leave autoPrompt off, show in-focus messages as notifications, and set
        // both unsubscribeWhenDisabled and filterOtherReceivers.
        assertFalse(push.autoPrompt);
        assertEquals(PushNotifications.DisplayOption.Notification, push.inFocusDisplaying);
        assertTrue(push.unsubscribeWhenDisabled && push.filterOtherReceivers);
    }

    @Test
    public void initAdsLoadsEnabledInterstitialsAndClosingLoadsTheNext() {
        // With flags (1, 0, 1) no fb interstitial is created, and the only analytics event logged
        // is the admob load, whose "adid" is the admob interstitial unit id.
        Camera_Activity a = screen(1, 0, 1);
        assertNull(a.fbInterstitial);
        assertEquals(Arrays.asList("AdmobInterLoading"), a.analytics.eventNames);
        assertEquals(Splash_Activity.adConfig.getAdMobInter(), a.analytics.eventParams.get(0).getString("adid"));
        idle();
        assertTrue(a.isAdmobInterstitialLoaded() && a.isAppnextInterstitialLoaded());

        // Showing an interstitial consumes it, and closing it starts a reload that completes only
        // at the next idle().
        a.showAdmobInterstitial();
        a.showAppnextInterstitial();
        assertFalse(a.isAdmobInterstitialLoaded() || a.isAppnextInterstitialLoaded());
        idle();
        assertTrue(a.isAdmobInterstitialLoaded() && a.isAppnextInterstitialLoaded());

        // With flags (0, 1, 0) only fb is created. The event list below also holds a's two admob
        // events (its first load and its reload after showing), so the record spans both screens;
        // the two fb events are b's load and reload, and the appnext loads log nothing.
        Camera_Activity b = screen(0, 1, 0);
        assertNull(b.admobInterstitial);
        assertNull(b.appnextInterstitial);
        idle();
        b.showFbInterstitial();
        assertFalse(b.isFbInterstitialLoaded());
        idle();
        assertTrue(b.isFbInterstitialLoaded());
        assertEquals(Arrays.asList("AdmobInterLoading", "AdmobInterLoading", "FBInterLoading", "FBInterLoading"),
                b.analytics.eventNames);
    }

    @Test
    public void showInterstitialThenLaunchStartsTheScreenAndShowsTheFirstLoadedNetwork() {
        Camera_Activity a = screen(1, 1, 1);
        idle();
        ShadowActivity shadow = shadowOf(a);
        // With all three loaded, the primary code 2 (fb) shows. The intent is started for result
        // with code 100, and the same launch is also recorded as a started activity.
        a.showInterstitialThenLaunch(new Intent(a, MainActivity.class), 100, 2, 1, 3);
        assertEquals(100, shadow.getNextStartedActivityForResult().requestCode);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // Only the shown network is consumed; fb is now reloading while admob stays ready.
        assertFalse(a.isFbInterstitialLoaded());
        assertTrue(a.isAdmobInterstitialLoaded());

        // fb is reloading, so the next in the order shows; a null intent starts nothing
        a.showInterstitialThenLaunch(null, 0, 2, 1, 3);
        assertFalse(a.isAdmobInterstitialLoaded());
        assertTrue(a.isAppnextInterstitialLoaded());
        assertNull(shadow.getNextStartedActivity());

        // With every flag at 0 nothing shows, so all three stay loaded once the reloads finish,
        // yet the intent is still started.
        flags(0, 0, 0);
        idle();
        a.showInterstitialThenLaunch(new Intent(a, MainActivity.class), 0, 3, 1, 2);
        assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isAdmobInterstitialLoaded() && a.isFbInterstitialLoaded() && a.isAppnextInterstitialLoaded());
    }

    @Test
    public void networkOrderFallsBackOnlyByFlagsAndOnlyToOtherNetworks() {
        Camera_Activity a = screen(0, 1, 1);
        idle();
        // the screen asked for admob, then fb: admob is off, so fb's unit fills its container
        FrameLayout c = a.findViewById(R.id.fb_native_ad);
        assertEquals(1, c.getChildCount());
        assertEquals("Ad title", text(c.getChildAt(0), R.id.native_ad_title));

        ShadowActivity shadow = shadowOf(a);
        // a secondary that repeats the primary gives no fallback, but the screen still starts
        a.showInterstitialThenLaunch(new Intent(a, MainActivity.class), 0, 1, 1, 2);
        assertTrue(a.isFbInterstitialLoaded() && a.isAppnextInterstitialLoaded());
        assertTrue(shadow.getNextStartedActivity() != null);
        // an unknown primary neither shows nor starts
        a.showInterstitialThenLaunch(new Intent(a, MainActivity.class), 0, 4, 2, 3);
        assertTrue(a.isFbInterstitialLoaded());
        assertNull(shadow.getNextStartedActivity());
        // an enabled network whose ad is still loading is passed over
        a.fbInterstitial.show();
        // The primary fb is enabled but still reloading after show(), so the secondary 3 (appnext)
        // shows instead; the null intent starts nothing.
        a.showInterstitialThenLaunch(null, 0, 2, 3, 1);
        assertFalse(a.isAppnextInterstitialLoaded());

        flags(0, 0, 1);
        // Only appnext is enabled, so both admob and fb are passed over and the appnext banner
        // fills the container after idle().
        a.showBannerAd(c, 1, 2, 3);
        idle();
        assertTrue(c.getChildAt(0) instanceof BannerView);
        flags(0, 0, 0);
        // With every flag off, showNativeAd leaves the container untouched, so the earlier banner
        // is still its child.
        a.showNativeAd(c, 3, 1, 2);
        idle();
        assertTrue(c.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void showNativeAdAndShowBannerAdFillTheContainerFromTheFirstEnabledNetwork() {
        // With every network on, the container is filled on create from admob, the first network
        // the screen asks for.
        Camera_Activity a = screen(1, 1, 1);
        idle();
        FrameLayout c = a.findViewById(R.id.fb_native_ad);
        assertEquals(1, c.getChildCount());
        View admob = c.getChildAt(0);
        assertTrue(admob instanceof NativeContentAdView);
        assertEquals("Ad title", text(admob, R.id.contentad_headline));
        assertEquals("Ad body", text(admob, R.id.contentad_body));
        assertEquals("Advertiser", text(admob, R.id.contentad_advertiser));
        assertEquals(View.VISIBLE, admob.findViewById(R.id.contentad_logo).getVisibility());

        // Asking fb first replaces the admob view, so the container still holds exactly one child.
        a.showNativeAd(c, 2, 1, 3);
        idle();
        View fb = c.getChildAt(0);
        assertEquals(1, c.getChildCount());
        assertTrue(fb instanceof LinearLayout);
        assertEquals("Ad body", text(fb, R.id.native_ad_body));
        assertEquals("Sponsored", text(fb, R.id.native_ad_sponsored_label));
        assertEquals("Install", text(fb, R.id.native_ad_call_to_action));

        a.showNativeAd(c, 3, 1, 2);
        idle();
        View appnext = c.getChildAt(0);
        assertEquals(1, c.getChildCount());
        assertTrue(appnext instanceof NativeAdView);
        assertEquals("Ad title", text(appnext, R.id.na_title));
        assertEquals("Ad description", text(appnext, R.id.description));

        a.showBannerAd(c, 1, 2, 3);
        // showBannerAd empties the container at once; the new banner appears only after idle().
        assertEquals(0, c.getChildCount());
        idle();
        assertTrue(c.getChildAt(0) instanceof AdmobBannerView);
        a.showBannerAd(c, 2, 1, 3);
        idle();
        assertTrue(c.getChildAt(0) instanceof AdView);
        a.showBannerAd(c, 3, 1, 2);
        idle();
        assertEquals(1, c.getChildCount());
        assertTrue(c.getChildAt(0) instanceof BannerView);
    }
}
