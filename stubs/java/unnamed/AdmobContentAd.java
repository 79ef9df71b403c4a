// Stand-in for Google Mobile Ads' NativeContentAd and its loaded listener.
package unnamed;

public abstract class AdmobContentAd extends AdmobNativeAd {
    public abstract String getHeadline();

    public interface AdmobContentAdLoadedListener {
        void onContentAdLoaded(AdmobContentAd ad);
    }
}
