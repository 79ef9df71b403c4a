// Stand-in for Google Mobile Ads' AdLoader: a load answers on a later turn of the main looper with
// a placeholder content ad.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AdmobAdLoader {
    private final AdLoaderBuilderProxy loader;

    public AdmobAdLoader(Context context, AdLoaderBuilderProxy loader) {
        this.loader = loader;
    }

    public void loadAd(AdmobAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loader.contentAdListener != null) {
                loader.contentAdListener.listener.onContentAdLoaded(new AdmobContentAdImpl());
            }
        });
    }
}
