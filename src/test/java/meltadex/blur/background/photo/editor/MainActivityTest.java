/*
 * Drives the brush editor under Robolectric. Before each test the splash screen is set up so its
 * static settings exist, a 100x100 JPEG of 4 px black and white stripes is written, and
 * MainActivity is opened on it; its static canvasView is the TouchImageView under test. Tests send
 * synthetic touches through dispatchTouchEvent, click buttons and dialog buttons, then check the
 * drawing's red channel against the static original and blurred bitmaps, the snapshot files and
 * the activities started; red alone suffices for black, white and gray.
 */
package meltadex.blur.background.photo.editor;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import meltadex.blur.background.photo.editor.creation.SaveActivity;
import meltadex.blur.background.photo.editor.splash.Splash_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private TouchImageView canvas;
    private long time;

    /** Writes a JPEG of 4 px wide black and white stripes. */
    private static File stripes(File file, int width, int height) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // x / 4 % 2 is 0 for columns 0-3, 8-11 and so on, which turn black, and 1 for 4-7, 12-15,
        // which turn white.
        for (int x = 0; x < width; x++)
            for (int y = 0; y < height; y++)
                bitmap.setPixel(x, y, x / 4 % 2 == 0 ? Color.BLACK : Color.WHITE);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    @Before
    public void open() throws IOException {
        Robolectric.buildActivity(Splash_Activity.class).setup();
        File photo = stripes(new File(RuntimeEnvironment.getApplication().getFilesDir(), "in.jpg"), 100, 100);
        activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("uri", photo.getPath())).setup().get();
        canvas = MainActivity.canvasView;
    }

    private static int red(Bitmap bitmap, int x, int y) {
        return Color.red(bitmap.getPixel(x, y));
    }

    /** The drawing's red at (x, y) is within tolerance of the bitmap's. */
    private void assertShows(Bitmap expected, int x, int y, int tolerance) {
        // Tolerance 0 demands the exact red value; the undo checks allow 30 because their pixels
        // come back through JPEG snapshots.
        assertEquals(red(expected, x, y), red(canvas.drawingBitmap, x, y), tolerance);
    }

    private void touch(int action, float... xy) {
        time += 20;
        canvas.dispatchTouchEvent(TestSupport.touchEvent(time, action, xy));
    }

    /** Where an image point shows in the view. */
    private float[] onScreen(float x, float y) {
        float[] point = {x, y};
        canvas.matrix.mapPoints(point);
        return point;
    }

    /** A short stroke whose brush point (the finger less the offset) starts over image (x, y). */
    private void stroke(float x, float y) {
        float[] point = onScreen(x, y);
        // The brush lands above the finger by the offset bar's progress, so the finger is placed
        // that much lower: with progress 100, a point shown at view y Y needs the finger at Y +
        // 100.
        point[1] += MainActivity.offsetBar.getProgress();
        touch(ACTION_DOWN, point);
        // A 2 px move, then a lift: ACTION_UP is what makes TouchImageView.draw raise logIndex by
        // one and save a snapshot.
        touch(ACTION_MOVE, point[0] + 2, point[1]);
        touch(ACTION_UP, point[0] + 2, point[1]);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private void clickDialog(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        // The main looper is drained after the click so work the button posts runs before the test
        // goes on.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File log(int index) {
        return new File(MainActivity.workDirPath + "/canvasLog" + index + ".jpg");
    }

    @Test
    public void opensWithTheImageBlurredAndSnapshotZero() {
        // Blurring 4 px stripes flattens them toward gray, so at the centre the original and
        // blurred red must differ by more than 80.
        assertTrue(Math.abs(red(MainActivity.originalBitmap, 50, 50) - red(MainActivity.blurredBitmap, 50, 50)) > 80);
        assertShows(MainActivity.blurredBitmap, 50, 50, 0);
        assertEquals(canvas.drawingBitmap, ((BitmapDrawable) canvas.getDrawable()).getBitmap());
        assertEquals(0, canvas.logIndex);
        assertTrue(log(0).exists());
    }

    @Test
    public void colourStrokePaintsTheOriginalAtTheOffsetPointWhenZoomed() {
        canvas.zoomScale = 2;
        canvas.applyScale();
        // Progress 0 at zoom 2 gives brushRadius (0 + 50) / 2 = 25, so the brush's radius on
        // screen is 50 view pixels.
        MainActivity.widthBar.setProgress(0);
        MainActivity.offsetBar.setProgress(100);
        stroke(50, 50);
        assertShows(MainActivity.originalBitmap, 50, 50, 0);
        // values[0] is the matrix's x scale, fitScale times 2; the 100 px offset divided by it is
        // the finger's distance below the brush point in image pixels, checked one pixel further
        // down.
        float[] values = new float[9];
        canvas.matrix.getValues(values);
        // The finger itself, twice the brush radius below, and a far corner keep the blur.
        assertShows(MainActivity.blurredBitmap, 50, (int) (50 + 100 / values[0]) + 1, 0);
        assertShows(MainActivity.blurredBitmap, 3, 97, 0);
        assertEquals(1, canvas.logIndex);
        assertTrue(log(1).exists());
    }

    @Test
    public void grayStrokePaintsTheBlurBack() {
        stroke(50, 50);
        // The first stroke uncovers the original at (50, 50); grayBtn makes the brush paint the
        // blurred bitmap, so the same stroke covers that spot again.
        click(R.id.grayBtn);
        stroke(50, 50);
        assertShows(MainActivity.blurredBitmap, 50, 50, 0);
    }

    @Test
    public void undoStepsBackOneStrokeAndStopsAtTheOldest() {
        // Strokes at x 22 and 78 make snapshots 1 and 2; the checks assume the default brush does
        // not reach across the 56 pixels between them.
        stroke(22, 50);
        stroke(78, 50);
        // One undo deletes canvasLog2.jpg and reloads snapshot 1, so only the stroke at 22
        // remains.
        click(R.id.undoBtn);
        assertEquals(1, canvas.logIndex);
        assertFalse(log(2).exists());
        assertShows(MainActivity.originalBitmap, 22, 50, 30);
        assertShows(MainActivity.blurredBitmap, 78, 50, 30);
        click(R.id.undoBtn);
        click(R.id.undoBtn);
        assertEquals(0, canvas.logIndex);
        assertTrue(log(0).exists());
        assertShows(MainActivity.blurredBitmap, 22, 50, 30);
    }

    @Test
    public void zoomModePinchesAndPansAndFitRecentres() {
        click(R.id.zoomBtn);
        float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
        touch(ACTION_DOWN, cx - 100, cy);
        // Pointer 1 comes down 200 px from pointer 0; five moves widen the span by 40 each to 400,
        // so the pinch factors multiply to about 2.
        touch(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx - 100, cy, cx + 100, cy);
        for (int step = 1; step <= 5; step++)
            touch(ACTION_MOVE, cx - 100 - 20 * step, cy, cx + 100 + 20 * step, cy);
        touch(MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, cx - 200, cy, cx + 200, cy);
        touch(ACTION_UP, cx - 200, cy);
        float[] values = new float[9];
        canvas.matrix.getValues(values);
        assertTrue(canvas.zoomScale > 1.5f);
        // onScale multiplies zoomScale and the matrix by the same factor, so the matrix scale
        // stays fitScale * zoomScale.
        assertEquals(canvas.fitScale() * canvas.zoomScale, values[0], 0.001f);
        float[] before = onScreen(50, 50);
        // A one-finger drag by (30, 20) must shift every image point by exactly that and leave the
        // drawing unpainted.
        touch(ACTION_DOWN, 100, 100);
        touch(ACTION_MOVE, 130, 120);
        touch(ACTION_UP, 130, 120);
        assertArrayEquals(new float[] {before[0] + 30, before[1] + 20}, onScreen(50, 50), 0.01f);
        assertShows(MainActivity.blurredBitmap, 50, 50, 0);

        // The bar moves while zoomed in, yet once fit brings zoom back to 1 brushRadius is 90, the
        // zoom-1 value 40 + 50, so fit recomputes the brush from the bar.
        MainActivity.widthBar.setProgress(40);
        click(R.id.fitBtn);
        assertEquals(1f, canvas.zoomScale, 0f);
        assertArrayEquals(new float[] {cx, cy}, onScreen(50, 50), 0.01f);
        assertEquals(90f, canvas.brushRadius, 0f);
    }

    @Test
    public void widthPreviewAndBlurrinessContinueOrCancel() throws InterruptedException {
        // The tracking callbacks are called directly because setProgress from code does not start
        // or stop tracking.
        activity.onStartTrackingTouch(MainActivity.widthBar);
        assertEquals(View.VISIBLE, MainActivity.brushView.getVisibility());
        canvas.zoomScale = 2;
        // Zoom is set first so the new radius is divided by it: 150 / 2 = 75.
        MainActivity.widthBar.setProgress(100);
        assertTrue(MainActivity.brushView.sizePreview);
        assertEquals(75f, canvas.brushRadius, 0f);
        // The preview circle is as large on screen as the brush: (100 + 50) / zoom * zoom.
        Canvas preview = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        MainActivity.brushView.draw(preview);
        // The shadow canvas records drawCircle calls rather than drawing, so the radius the
        // preview used can be read back.
        assertEquals(150f, ((ShadowLegacyCanvas) Shadow.extract(preview)).getDrawnCircle(0).radius, 0f);
        activity.onStopTrackingTouch(MainActivity.widthBar);
        assertEquals(View.INVISIBLE, MainActivity.brushView.getVisibility());

        for (int button : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            activity.onStartTrackingTouch(MainActivity.blurrinessBar);
            assertEquals(View.VISIBLE, activity.blurLayout.getVisibility());
            MainActivity.blurrinessBar.setProgress(4);
            // blurRadius is progress plus one, so progress 4 gives radius 5, while the text shows
            // the progress itself.
            assertEquals(5, canvas.blurRadius);
            assertEquals("4", activity.blurText.getText().toString());
            activity.onStopTrackingTouch(MainActivity.blurrinessBar);
            stroke(50, 50);
            clickDialog(button);
            if (button == DialogInterface.BUTTON_NEGATIVE) {
                // Negative puts the bar back to 24, radius 25 as at the start, and keeps the
                // stroke as snapshot 1.
                assertEquals(24, MainActivity.blurrinessBar.getProgress());
                assertEquals(25, canvas.blurRadius);
                assertEquals(1, canvas.logIndex);
            }
        }
        assertEquals(4, MainActivity.blurrinessBar.getProgress());
        // Waits up to about 5 s, 10 ms a pass, idling the main looper each time, for logIndex to
        // return to 0; the checks below fail if it never does.
        for (int wait = 0; wait < 500 && canvas.logIndex != 0; wait++) {
            Thread.sleep(10);
            idle();
        }
        // The drawing must equal the original blurred again at radius 5, with the earlier strokes
        // gone.
        Bitmap expected = MainActivity.blurBitmap(activity, MainActivity.originalBitmap, 5);
        assertEquals(0, canvas.logIndex);
        assertShows(expected, 50, 50, 0);
    }

    @Test
    public void offsetPanelDemoFollowsTheBar() {
        click(R.id.offsetBtn);
        assertEquals(View.VISIBLE, activity.offsetLayout.getVisibility());
        activity.onStartTrackingTouch(MainActivity.offsetBar);
        assertEquals(View.VISIBLE, activity.offsetDemoView.getVisibility());
        Bitmap first = ((BitmapDrawable) activity.offsetDemoView.getDrawable()).getBitmap();
        MainActivity.offsetBar.setProgress(60);
        Bitmap demo = ((BitmapDrawable) activity.offsetDemoView.getDrawable()).getBitmap();
        // The circle is not rasterised here; a new 300x300 demo with the hand is.
        assertTrue(demo != first);
        assertEquals(300, demo.getWidth());
        assertEquals(Color.rgb(0xFF, 0xCC, 0x99), demo.getPixel(115, 180));
        activity.onStopTrackingTouch(MainActivity.offsetBar);
        click(R.id.offsetOk);
        assertEquals(View.INVISIBLE, activity.offsetDemoView.getVisibility());
        assertEquals(View.INVISIBLE, activity.offsetLayout.getVisibility());
    }

    @Test
    public void resetReturnsToTheBlurredStart() {
        stroke(50, 50);
        click(R.id.resetBtn);
        // The positive button of the reset confirmation removes every later snapshot, leaving only
        // canvasLog0.jpg in workDir and the blurred image on screen.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, canvas.logIndex);
        assertArrayEquals(new String[] {"canvasLog0.jpg"}, MainActivity.workDir.list());
        assertShows(MainActivity.blurredBitmap, 50, 50, 0);
    }

    /** The host's missing media scanner: notes the path scanned. */
    public static class MediaScanner extends ContentProvider {
        /**
         * volatile makes a write from any thread visible to the test thread, which polls this with
         * plain sleeps.
         */
        static volatile String scanned;
        public boolean onCreate() { return true; }
        public Bundle call(String method, String arg, Bundle extras) {
            scanned = arg;
            return new Bundle();
        }
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) { return null; }
        public String getType(Uri uri) { return null; }
        public Uri insert(Uri uri, ContentValues values) { return null; }
        public int delete(Uri uri, String where, String[] args) { return 0; }
        public int update(Uri uri, ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void newLoadsFromGalleryOrCameraAfterPermissionAndCancelCloses() throws IOException {
        ShadowActivity shadow = shadowOf(activity);
        click(R.id.newBtn);
        // Item 0 is the gallery; storage permission is not yet granted, so the listener asks for
        // it with request code 123 and opens nothing.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(123, shadow.getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // With both permissions granted, onRequestPermissionsResult replays pendingChoice, which
        // opens a chooser for the gallery.
        activity.onRequestPermissionsResult(123, new String[0], new int[] {0});
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, gallery.intent.getAction());
        File picked = stripes(new File(activity.getFilesDir(), "big.jpg"), 1024, 600);
        // The 1024x600 image returned by the picker loads at 512x300, half size on each side.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();
        assertEquals(512, MainActivity.originalBitmap.getWidth());
        assertEquals(300, canvas.drawingBitmap.getHeight());
        assertShows(MainActivity.blurredBitmap, 250, 150, 0);
        assertTrue(Math.abs(red(MainActivity.originalBitmap, 250, 150) - red(MainActivity.blurredBitmap, 250, 150)) > 60);

        click(R.id.newBtn);
        // Camera, item 1, starts at once now that both permissions are held; the test writes a
        // 60x40 photo to photoFile and returns an empty intent, so the image is read from
        // photoFile.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult camera = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        stripes(activity.photoFile, 60, 40);
        shadow.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        idle();
        assertEquals(60, canvas.drawingBitmap.getWidth());
        assertEquals(0, canvas.logIndex);

        click(R.id.newBtn);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(2);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void saveWritesAJpegScansItAndOpensSaveActivity() throws InterruptedException {
        Robolectric.setupContentProvider(MediaScanner.class, "media");
        stroke(50, 50);
        click(R.id.saveBtn);
        File saved = new File(activity.savedPath);
        for (int wait = 0; wait < 500 && !saved.getPath().equals(MediaScanner.scanned); wait++)
            Thread.sleep(10);
        assertEquals(saved.getPath(), MediaScanner.scanned);
        assertEquals(activity.appFolder, saved.getParent());
        assertEquals(100, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(activity.savedPath, next.getStringExtra("savePath"));
        activity.onBackPressed();
        // Back finishes the editor with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
