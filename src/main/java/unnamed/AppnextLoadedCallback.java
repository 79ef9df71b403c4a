package unnamed;

import com.appnext.ads.interstitial.Interstitial;

/**
 * Appnext interstitial loaded; showInterstitialThenLaunch reads the loaded state itself.
 */
public class AppnextLoadedCallback implements Interstitial.OnAdLoaded {
    private final AdDisplayActivity activity;

    public AppnextLoadedCallback(AdDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adLoaded(String bannerId) {
    }
}
