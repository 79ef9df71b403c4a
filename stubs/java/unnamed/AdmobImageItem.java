// Stand-in for Google Mobile Ads' native ad image holding its drawable.
package unnamed;

import android.graphics.drawable.Drawable;

public class AdmobImageItem extends AdmobNativeAd.Image {
    public final Drawable drawable;

    public AdmobImageItem(Drawable drawable) {
        this.drawable = drawable;
    }
}
