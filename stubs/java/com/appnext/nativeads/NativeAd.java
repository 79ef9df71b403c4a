// Stand-in for the Appnext SDK's NativeAd: a load answers on a later turn of the main looper with
// plain placeholder texts; the icon is a plain colour, nothing is downloaded.
package com.appnext.nativeads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.appnext.core.AppnextAdCreativeType;

public class NativeAd {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(NativeAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdLoaded(this, AppnextAdCreativeType.STATIC);
            }
        });
    }

    public String getIconURL() {
        return "";
    }

    public void downloadAndDisplayImage(ImageView imageView, String url) {
        imageView.setImageDrawable(new ColorDrawable(Color.GRAY));
    }

    public String getAdTitle() {
        return "Ad title";
    }

    public String getStoreRating() {
        return "4.5";
    }

    public String getAdDescription() {
        return "Ad description";
    }

    public void setMediaView(MediaView mediaView) {
    }

    public void registerClickableViews(NativeAdView view) {
    }

    public void setNativeAdView(NativeAdView view) {
    }
}
