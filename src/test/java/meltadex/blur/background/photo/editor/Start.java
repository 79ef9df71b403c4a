/*
 * Nothing is asserted, so the run only reports. The launcher activity is resolved through the
 * package manager and built with its launcher intent. After queued main-thread work has run, the
 * decor view is walked depth-first for text and then rendered into an ARGB_8888 bitmap that is
 * saved as PNG.
 */
package meltadex.blur.background.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, run on request (`mvn test -Dtest=Start`): finds the launcher activity as a
 * home screen would, launches it after the Application, prints its visible texts and writes
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // setPackage limits resolution to this app's own package. get(0) takes the first match and
        // throws IndexOutOfBoundsException if no activity declares MAIN with LAUNCHER.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0).get(0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> cls = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // The launcher intent gets an explicit component so the activity receives the same action
        // and category a home screen would send. setup() runs create, start, postCreate, resume
        // and visible in that order.
        Activity activity = Robolectric.buildActivity(cls, launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
        // Runs whatever the activity posted to the main looper while starting, so the texts and
        // the picture reflect that work.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Started " + cls.getName() + " (application " + activity.getApplication().getClass().getName() + ")");
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // Math.max(1, ...) is there because createBitmap throws on a zero width or height, which a
        // decor view that was never laid out reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Resolved against the working directory, which is the project root when run by Maven.
        File png = new File(System.getProperty("user.dir"), "target/start-screen.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
    }

    /**
     * Depth-first in child order. A view that is INVISIBLE or GONE cuts off its whole subtree, so
     * texts inside a hidden container are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as Button and EditText match too. Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
