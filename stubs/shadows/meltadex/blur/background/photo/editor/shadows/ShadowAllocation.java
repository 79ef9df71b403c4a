// Host stand-in for RenderScript's Allocation contents (Robolectric shadow): an allocation made
// from a bitmap holds that bitmap's pixels until a kernel writes into it, and copyTo(Bitmap)
// copies what it holds into the bitmap.
package meltadex.blur.background.photo.editor.shadows;

import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.RSIllegalArgumentException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;

@Implements(Allocation.class)
public class ShadowAllocation {

    @RealObject
    private Allocation realAllocation;

    /** Raw pixel bytes written by a kernel; null while the backing bitmap holds the contents. */
    byte[] data;

    int width() {
        return realAllocation.getType().getX();
    }

    int height() {
        return realAllocation.getType().getY();
    }

    /** A copy of the allocation's raw pixel bytes. */
    byte[] read() {
        if (data != null)
            return data.clone();
        Bitmap bitmap = ReflectionHelpers.getField(realAllocation, "mBitmap");
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    @Implementation
    protected void copyTo(Bitmap bitmap) {
        if (bitmap.getWidth() != width() || bitmap.getHeight() != height())
            throw new RSIllegalArgumentException("Cannot update allocation from bitmap, sizes mismatch");
        // copyPixelsFromBuffer also writes into an immutable bitmap, as the real copy does.
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(read()));
    }
}
