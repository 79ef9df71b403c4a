package unnamed;

/**
 * Loads the next admob interstitial once the shown one is closed.
 */
public class AdmobInterstitialListener extends AdmobAdListener {
    private final AdDisplayActivity activity;

    public AdmobInterstitialListener(AdDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        AdDisplayActivity.reloadAdmobInterstitial(activity);
    }
}
