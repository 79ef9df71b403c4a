// Host stand-in for Bitmap.createBitmap(source, x, y, width, height, matrix, filter) (Robolectric
// shadow): Robolectric's own hands back the source itself for a whole-bitmap, untransformed
// request even when the source is mutable; Android returns the source only when it is
// immutable and otherwise a new copy, which the blur methods rely on to leave their input alone.
// In the native graphics mode Robolectric's own native Bitmap shadow stays in place.
package meltadex.blur.background.photo.editor.shadows;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.GraphicsShadowPicker;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowNativeBitmap;

@Implements(value = Bitmap.class, shadowPicker = ShadowCopyingBitmap.Picker.class)
public class ShadowCopyingBitmap extends ShadowLegacyBitmap {

    @Implementation
    protected static Bitmap createBitmap(Bitmap source, int x, int y, int width, int height, Matrix matrix, boolean filter) {
        if (source.isMutable() && x == 0 && y == 0 && width == source.getWidth() && height == source.getHeight()
                && (matrix == null || matrix.isIdentity()))
            return source.copy(source.getConfig(), true);
        return ShadowLegacyBitmap.createBitmap(source, x, y, width, height, matrix, filter);
    }

    public static final class Picker extends GraphicsShadowPicker<Object> {
        public Picker() {
            super(ShadowCopyingBitmap.class, ShadowNativeBitmap.class);
        }
    }
}
