package unnamed;

import com.appnext.ads.interstitial.Interstitial;

/**
 * Loads the next appnext interstitial once the shown one is closed.
 */
public class AppnextClosedCallback implements Interstitial.OnAdClosed {
    private final AdDisplayActivity activity;

    public AppnextClosedCallback(AdDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.appnextInterstitial.loadAd();
    }
}
