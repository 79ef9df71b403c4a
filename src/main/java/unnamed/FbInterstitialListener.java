/*
 * Of the six fb interstitial callbacks, only dismissal acts: it calls
 * AdDisplayActivity.reloadFbInterstitial with the activity given at construction, and the other
 * five are empty.
 */
package unnamed;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Loads the next fb interstitial once the shown one is dismissed.
 */
public class FbInterstitialListener implements InterstitialAdListener {
    private final AdDisplayActivity activity;

    public FbInterstitialListener(AdDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Reloading on each dismissal readies a new interstitial after every one shown.
        AdDisplayActivity.reloadFbInterstitial(activity);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
