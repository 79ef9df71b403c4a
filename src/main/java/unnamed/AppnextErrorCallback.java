package unnamed;

import com.appnext.ads.interstitial.Interstitial;

/**
 * Appnext interstitial failed to load; like the other networks, a failure is not retried.
 */
public class AppnextErrorCallback implements Interstitial.OnAdError {
    private final AdDisplayActivity activity;

    public AppnextErrorCallback(AdDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void adError(String error) {
    }
}
