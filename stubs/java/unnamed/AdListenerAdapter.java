// Stand-in for Google Mobile Ads' adapter that hands a loader's events to an AdListener.
package unnamed;

public class AdListenerAdapter {
    public final AdmobAdListener listener;

    public AdListenerAdapter(AdmobAdListener listener) {
        this.listener = listener;
    }
}
