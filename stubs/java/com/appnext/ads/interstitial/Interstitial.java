// Stand-in for the Appnext SDK's interstitial and its loaded, closed and error callback types: a
// load answers on a later turn of the main looper; showAd reports the ad closed.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Interstitial {
    public interface OnAdLoaded {
        void adLoaded(String bannerId);
    }

    public interface OnAdClosed {
        void onAdClosed();
    }

    public interface OnAdError {
        void adError(String error);
    }

    private OnAdLoaded loadedCallback;
    private OnAdClosed closedCallback;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        loadedCallback = callback;
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        closedCallback = callback;
    }

    /** The stand-in never fails, so the error callback is never called. */
    public void setOnAdErrorCallback(OnAdError callback) {
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (loadedCallback != null) {
                loadedCallback.adLoaded("interstitial");
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        if (loaded) {
            loaded = false;
            if (closedCallback != null) {
                closedCallback.onAdClosed();
            }
        }
    }
}
