package meltadex.blur.background.photo.editor;

import android.view.MotionEvent;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/** What several screen tests need alike. */
public final class TestSupport {
    private TestSupport() {
    }

    /** A touch event at the given time with one pointer per (x, y) pair. */
    public static MotionEvent touchEvent(long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        return MotionEvent.obtain(0, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** FileProvider keeps its roots from the first test, and each test has its own storage. */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
