/*
 * Runs MainActivity.blurBitmap and ShapeBlurActivity.blurBitmap at radius 10 and 25 on a 120x8
 * image, black up to column 59 and white from 60. Each output must keep the size, stay near black
 * and white at the ends, be near mid-gray at the edge, and show a band of gray columns that widens
 * with the radius.
 */
package meltadex.blur.background.photo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import meltadex.blur.background.photo.editor.shapeblur.activity.ShapeBlurActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BlurBitmapTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Black left half, white right half, 120x8. */
    private static Bitmap edge() {
        Bitmap bitmap = Bitmap.createBitmap(120, 8, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++)
            for (int y = 0; y < 8; y++)
                bitmap.setPixel(x, y, x < 60 ? Color.BLACK : Color.WHITE);
        return bitmap;
    }

    /** Columns of row 4 that are neither black nor white. */
    private static int softened(Bitmap bitmap) {
        int count = 0;
        for (int x = 0; x < bitmap.getWidth(); x++) {
            int red = Color.red(bitmap.getPixel(x, 4));
            if (red > 0 && red < 255)
                count++;
        }
        return count;
    }

    private void checkBlurs(boolean brushEditor) {
        int[] widths = new int[2];
        for (int i = 0; i < 2; i++) {
            Bitmap input = edge();
            int radius = i == 0 ? 10 : 25;
            Bitmap out = brushEditor ? MainActivity.blurBitmap(context, input, radius) : ShapeBlurActivity.blurBitmap(context, input, radius);
            assertEquals(120, out.getWidth());
            assertEquals(8, out.getHeight());
            // Checked after the call, this shows the blur left its input unchanged, so every gray
            // column counted comes from the output.
            assertEquals(0, softened(input));
            widths[i] = softened(out);
            // Dark on the left, light on the right, mid-gray at the edge.
            assertTrue(Color.red(out.getPixel(0, 4)) < 10 && Color.red(out.getPixel(119, 4)) > 245);
            assertTrue(Math.abs(Color.red(out.getPixel(60, 4)) - 128) < 20);
        }
        // Radii 10 and 25 differ by a factor of 2.5, so the wider band must lie strictly between
        // two and three times the narrower, which must span at least 10 columns; for example 19
        // and 49 pass, since 38 < 49 < 57.
        assertTrue(widths[0] >= 10 && widths[1] > widths[0] * 2 && widths[1] < widths[0] * 3);
    }

    @Test
    public void bothBlurBitmapsSoftenAnEdgeInProportionToTheRadius() {
        checkBlurs(true);
        checkBlurs(false);
    }
}
