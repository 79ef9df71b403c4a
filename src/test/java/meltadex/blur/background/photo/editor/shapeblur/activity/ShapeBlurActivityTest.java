/*
 * setUp writes a 768x1024 striped JPEG and starts ShapeBlurActivity with its path in "urishape".
 * It runs posted work, draws one frame, and keeps the static ShapeBlurActivity.touchImageView.
 * Tests read the editor's state from static fields of the activity and from fields of
 * TouchImageView: image size, original and blurred bitmaps, shape tables, shape centre, size,
 * rotation, mask, border and shader. Gestures are fed as synthesized MotionEvents dispatched
 * straight to that view. Saving is checked by decoding the file named in the intent sent to
 * SaveActivity.
 */
package meltadex.blur.background.photo.editor.shapeblur.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.TestSupport;
import meltadex.blur.background.photo.editor.creation.SaveActivity;
import meltadex.blur.background.photo.editor.splash.Splash_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class ShapeBlurActivityTest {
    private ShapeBlurActivity activity;
    private TouchImageView view;

    @Before
    public void setUp() throws Exception {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        activity = Robolectric.buildActivity(ShapeBlurActivity.class,
                new Intent().putExtra("urishape", photo("photo.jpg", 768, 1024).getPath())).setup().get();
        idle();
        view = ShapeBlurActivity.touchImageView;
        // Drawing once before any test lets whatever the view prepares in its draw pass exist
        // before assertions read it.
        frame();
    }

    /** Writes a JPEG of red and white stripes. */
    private static File photo(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] row = new int[width];
        // Stripes 32 pixels wide alternate: x 0 to 31 is red, 32 to 63 is white, and so on.
        // Blurring therefore changes pixels measurably.
        for (int x = 0; x < width; x++)
            row[x] = (x / 32) % 2 == 0 ? Color.RED : Color.WHITE;
        for (int y = 0; y < height; y++)
            bitmap.setPixels(row, 0, width, 0, y, width, 1);
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen once, as the system does for each frame. */
    private void frame() {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero size, so this works only once setup has laid the decor
        // view out.
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /** Sends a touch event with one pointer per (x, y) pair. */
    private void touch(int action, float... xy) {
        view.dispatchTouchEvent(TestSupport.touchEvent(SystemClock.uptimeMillis(), action, xy));
    }

    /** Two fingers on a horizontal line move apart or together from one span to another. */
    private void pinch(float from, float to) {
        // The clock moves on a second so the new gesture's event times are well apart from the
        // previous gesture's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Both fingers stay symmetric about (160, 136), so their midpoint is fixed and only the
        // span changes.
        float y = 136;
        touch(MotionEvent.ACTION_DOWN, 160 - from / 2, y);
        // Pointer index 1 is shifted into the action bits, marking the second pointer as the one
        // going down.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160 - from / 2, y, 160 + from / 2, y);
        for (int step = 1; step <= 20; step++) {
            // The span is interpolated linearly in 20 steps. For 200 to 400, step 10 gives 300,
            // with fingers at x 10 and 310.
            float span = from + (to - from) * step / 20;
            touch(MotionEvent.ACTION_MOVE, 160 - span / 2, y, 160 + span / 2, y);
        }
        // The second finger lifts first, then the first finger, both at the final span.
        touch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 160 - to / 2, y, 160 + to / 2, y);
        touch(MotionEvent.ACTION_UP, 160 - to / 2, y);
    }

    private String save() {
        activity.findViewById(R.id.saveBtn).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("savePath");
        Bitmap saved = BitmapFactory.decodeFile(path);
        // The saved image must match the working image size of 384x512, half of the 768x1024
        // source, not the screen size.
        assertEquals(384, saved.getWidth());
        assertEquals(512, saved.getHeight());
        return path;
    }

    @Test
    public void opensBlurredAt25WithSharpShapeCentred() {
        assertEquals(384, ShapeBlurActivity.imageWidth);
        assertEquals(512, ShapeBlurActivity.imageHeight);
        // scale converts view pixels to image pixels as image height over view height, so the
        // image is fitted by its height.
        assertEquals(512f / view.getHeight(), view.scale, 0.001f);
        // Blurring the original again at radius 25 must reproduce the stored blurred bitmap
        // exactly, so the editor opens at radius 25.
        assertTrue(ShapeBlurActivity.blurBitmap(activity, ShapeBlurActivity.originalBitmap, 25).sameAs(ShapeBlurActivity.blurredBitmap));
        assertFalse(ShapeBlurActivity.blurredBitmap.sameAs(ShapeBlurActivity.originalBitmap));
        assertEquals(view.getWidth() / 2f, view.shapeCenter.x, 0);
        assertEquals(view.getHeight() / 2f, view.shapeCenter.y, 0);
        assertTrue(view.blurBackground);
        assertEquals(ShapeBlurActivity.shapeRawResources[0][view.shapeIndex], view.borderResource);
        // With blurBackground on, the shape paint uses the original shader, keeping the inside of
        // the shape sharp.
        assertSame(view.originalShader, view.shapePaint.getShader());
        assertSame(view.resultBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }

    @Test
    public void dragPinchAndTwistMoveSizeAndTurnTheShape() {
        // A drag of (30, 20) moves the centre by exactly that much, so shapeCenter is in view
        // coordinates and is not scaled.
        float x = view.shapeCenter.x, y = view.shapeCenter.y;
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        touch(MotionEvent.ACTION_MOVE, 130, 120);
        touch(MotionEvent.ACTION_UP, 130, 120);
        assertEquals(x + 30, view.shapeCenter.x, 0);
        assertEquals(y + 20, view.shapeCenter.y, 0);

        // Doubling the span must grow the shape past 250, and the mask bitmap's width must follow
        // shapeSize.
        pinch(200, 400);
        assertTrue(view.shapeSize > 250);
        assertEquals(view.shapeSize, view.shapeBitmap.getWidth());
        // A tenfold spread must stop at the upper bound of 1200.
        pinch(200, 2000);
        assertEquals(1200, view.shapeSize);
        // Two shrinking pinches from 1200 must reach the lower bound of 100; a single pinch is not
        // relied on to get there.
        pinch(1600, 200);
        pinch(1600, 200);
        assertEquals(100, view.shapeSize);

        // the second finger turns 30 degrees clockwise on the screen (y grows downwards) around the first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The first finger stays at (60, 136) while the second starts 200 to its right and turns
        // in 3-degree steps. At 30 degrees it reaches (60 + 200·0.866, 136 + 200·0.5), about
        // (233.2, 236).
        touch(MotionEvent.ACTION_DOWN, 60, 136);
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 60, 136, 260, 136);
        for (int degrees = 3; degrees <= 30; degrees += 3) {
            double angle = Math.toRadians(degrees);
            touch(MotionEvent.ACTION_MOVE, 60, 136, 60 + 200 * (float) Math.cos(angle), 136 + 200 * (float) Math.sin(angle));
        }
        // Rotation is in degrees and positive for clockwise on screen, checked within half a
        // degree.
        assertEquals(30, view.shapeRotation, 0.5);
    }

    @Test
    public void shapeListShowsFirstShapeFirstAndSetsMaskAndBorder() {
        RecyclerView shapes = activity.findViewById(R.id.shapes);
        View first = shapes.getChildAt(0);
        // The leftmost cell is found by its position, since child order need not put the first
        // adapter item at index 0.
        for (int i = 1; i < shapes.getChildCount(); i++)
            if (shapes.getChildAt(i).getLeft() < first.getLeft())
                first = shapes.getChildAt(i);
        assertEquals(R.drawable.simple1, shadowOf(((ImageView) first).getDrawable()).getCreatedFromResId());

        int position = shapes.getChildAdapterPosition(first);
        assertEquals(R.drawable.simple1, ShapeBlurActivity.shapeDrawables[0][position]);
        // The overlay is copied to ALPHA_8 so it can be compared with the mask by sameAs. It
        // differs before the click and matches after, so the click loads this overlay as the mask.
        Bitmap mask = BitmapFactory.decodeResource(activity.getResources(), ShapeBlurActivity.shapeOverlayDrawables[0][position]).copy(Bitmap.Config.ALPHA_8, true);
        assertFalse(mask.sameAs(view.shapeBitmap));
        first.performClick();
        assertTrue(mask.sameAs(view.shapeBitmap));
        assertEquals(R.raw.b_1, view.borderResource);
        // The border resource comes from group 0 of the raw table at the clicked position.
        assertEquals(ShapeBlurActivity.shapeRawResources[0][position], view.borderResource);
    }

    @Test
    public void blurBarReblursOnReleaseWithLoaderShown() {
        // AsyncTask work then runs inline on the calling thread, while its completion is still
        // posted to the main looper. That is why the loader stays visible until idle().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        SeekBar bar = activity.findViewById(R.id.blurrinessSeekBar);
        View loader = activity.findViewById(R.id.loader);
        // Progress 4 is displayed as "4" but gives radius 5, one more than the progress. Only the
        // radius is stored here; the reblur waits for release.
        bar.setProgress(4);
        assertEquals("4", ((TextView) activity.findViewById(R.id.blur_text)).getText().toString());
        assertEquals(5, view.blurRadius);
        // setProgress does not fire stop-tracking, so the listener is called directly to simulate
        // lifting the finger.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(View.VISIBLE, loader.getVisibility());
        idle();
        assertEquals(View.INVISIBLE, loader.getVisibility());
        // After the reblur, the stored blurred bitmap equals the original blurred at radius 5.
        assertTrue(ShapeBlurActivity.blurBitmap(activity, ShapeBlurActivity.originalBitmap, 5).sameAs(ShapeBlurActivity.blurredBitmap));
        assertSame(view.originalShader, view.shapePaint.getShader());
    }

    @Test
    public void borderBoxShowsTheOutlineOnScreen() {
        // The border button toggles: this click turns the outline on and the later click turns it
        // off.
        activity.findViewById(R.id.border).performClick();
        frame();
        Bitmap border = view.borderBitmap;
        assertNotNull(border);
        // The border bitmap is sized in image pixels, that is shapeSize in view pixels times
        // scale.
        assertEquals((int) (view.scale * view.shapeSize), border.getWidth());
        String drawn = "Bitmap (" + border.getWidth() + " x " + border.getHeight() + ")";
        // The shadow bitmap's description logs the bitmaps drawn onto it, so finding the border's
        // size there means the outline was drawn into resultBitmap.
        assertTrue(shadowOf(view.resultBitmap).getDescription().contains(drawn));
        assertSame(view.resultBitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());
        activity.findViewById(R.id.border).performClick();
        frame();
        // Once the border is off and the frame is redrawn, resultBitmap no longer records it.
        assertFalse(shadowOf(view.resultBitmap).getDescription().contains(drawn));
    }

    @Test
    public void saveRendersFullSizeWithAndWithoutBorder() {
        String plain = save();
        activity.findViewById(R.id.border).performClick();
        String bordered = save();
        // Two saves give different paths, so each save writes a new file rather than overwriting
        // the previous one.
        assertFalse(plain.equals(bordered));
        assertTrue(new File(bordered).getParent().endsWith("Auto Blur Photo Editor"));
    }

    @Test
    public void newLoadsAnotherImageAndBackClosesWithOk() throws Exception {
        activity.findViewById(R.id.newBtn).performClick();
        // Item 0 of the new-image dialog must start a chooser for a result. That result is then
        // answered with a file URI of a 300x600 photo.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo("other.jpg", 300, 600))));
        idle();
        frame();
        // 300x600 loads as 256x512, and 768x1024 loaded as 384x512. In both cases the taller side
        // is fitted to 512, for example 300·512/600 = 256.
        assertEquals(256, ShapeBlurActivity.imageWidth);
        assertEquals(512, ShapeBlurActivity.imageHeight);
        // Loading a new image recentres the shape in the view.
        assertEquals(view.getWidth() / 2f, view.shapeCenter.x, 0);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void reopenedEditorDrawsBeforeItsImageArrives() throws Exception {
        // Only create() has run when the static view is drawn onto a 320x272 canvas, so drawing
        // must not fail before the new image has arrived.
        ActivityController<ShapeBlurActivity> reopened = Robolectric.buildActivity(ShapeBlurActivity.class,
                new Intent().putExtra("urishape", photo("photo.jpg", 64, 48).getPath())).create();
        ShapeBlurActivity.touchImageView.draw(new Canvas(Bitmap.createBitmap(320, 272, Bitmap.Config.ARGB_8888)));
        reopened.start().resume().visible();
        idle();
        // After idling, the 64x48 image is in use with width 64, so a small image is not scaled
        // up.
        assertEquals(64, ShapeBlurActivity.imageWidth);
    }
}
