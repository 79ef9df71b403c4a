// Stand-in for Google Mobile Ads' AdListener (ad events, all optional).
package unnamed;

public abstract class AdmobAdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
