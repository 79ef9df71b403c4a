// Stand-in for Google Mobile Ads' AdView (banner): a load answers on a later turn of the main
// looper with a plain placeholder text.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

public class AdmobBannerView extends TextView {
    private AdmobAdSize adSize;
    private String adUnitId;
    private AdmobAdListener listener;

    public AdmobBannerView(Context context) {
        super(context);
    }

    public void setAdSize(AdmobAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdmobAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdmobAdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            setText("Sponsored");
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }
}
