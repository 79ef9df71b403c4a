// Host stand-in for RenderScript's ScriptIntrinsicBlur (Robolectric shadow): blurs the input
// allocation into the output with a plain box blur of the radius set, edges clamped. Both forEach
// overloads write the whole output (launch options are not applied).
package meltadex.blur.background.photo.editor.shadows;

import android.renderscript.Allocation;
import android.renderscript.RSIllegalArgumentException;
import android.renderscript.Script;
import android.renderscript.ScriptIntrinsicBlur;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

@Implements(ScriptIntrinsicBlur.class)
public class ShadowScriptIntrinsicBlur {

    @RealObject
    private ScriptIntrinsicBlur realBlur;

    private float radius;

    @Implementation
    protected void setRadius(float radius) {
        if (radius <= 0 || radius > 25)
            throw new RSIllegalArgumentException("Radius out of range (0 < r <= 25).");
        this.radius = radius;
    }

    @Implementation
    protected void forEach(Allocation output) {
        forEach(output, null);
    }

    @Implementation
    protected void forEach(Allocation output, Script.LaunchOptions options) {
        if (output.getType().getY() == 0)
            throw new RSIllegalArgumentException("Output is a 1D Allocation");
        ShadowAllocation in = Shadow.extract(ReflectionHelpers.getField(realBlur, "mInput"));
        ShadowAllocation out = Shadow.extract(output);
        int width = in.width(), height = in.height();
        byte[] source = in.read();
        // Math.round turns the float radius into a whole box half-width, so a radius below 0.5
        // gives area 1 and copies the pixels unchanged; the real intrinsic uses the float radius
        // itself for its Gaussian weights.
        out.data = boxBlur(source, width, height, source.length / (width * height), Math.round(radius));
    }

    /** Box blur of each byte lane of the pixels, horizontally then vertically, edges clamped. */
    static byte[] boxBlur(byte[] source, int width, int height, int lanes, int radius) {
        int[] rows = new int[source.length];
        for (int y = 0; y < height; y++)
            for (int lane = 0; lane < lanes; lane++) {
                int base = y * width * lanes + lane;
                int sum = 0;
                for (int i = -radius; i <= radius; i++)
                    sum += source[base + clamp(i, width) * lanes] & 0xff;
                for (int x = 0; x < width; x++) {
                    rows[base + x * lanes] = sum;
                    sum += (source[base + clamp(x + radius + 1, width) * lanes] & 0xff)
                            - (source[base + clamp(x - radius, width) * lanes] & 0xff);
                }
            }
        byte[] result = new byte[source.length];
        int area = (2 * radius + 1) * (2 * radius + 1);
        int stride = width * lanes;
        for (int x = 0; x < width; x++)
            for (int lane = 0; lane < lanes; lane++) {
                int base = x * lanes + lane;
                int sum = 0;
                for (int i = -radius; i <= radius; i++)
                    sum += rows[base + clamp(i, height) * stride];
                for (int y = 0; y < height; y++) {
                    result[base + y * stride] = (byte) ((sum + area / 2) / area);
                    sum += rows[base + clamp(y + radius + 1, height) * stride]
                            - rows[base + clamp(y - radius, height) * stride];
                }
            }
        return result;
    }

    private static int clamp(int index, int size) {
        return Math.max(0, Math.min(size - 1, index));
    }
}
