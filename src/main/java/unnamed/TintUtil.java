package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;

/**
 * Tints the editor's tool icons: the selected tool in one colour, the rest in another.
 */
public class TintUtil {
    public static void setTint(Context context, int colorRes, ImageView imageView) {
        imageView.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(colorRes)));
    }
}
