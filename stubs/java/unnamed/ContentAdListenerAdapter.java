// Stand-in for Google Mobile Ads' adapter that hands a loaded content ad to its listener.
package unnamed;

public class ContentAdListenerAdapter {
    public final AdmobContentAd.AdmobContentAdLoadedListener listener;

    public ContentAdListenerAdapter(AdmobContentAd.AdmobContentAdLoadedListener listener) {
        this.listener = listener;
    }
}
