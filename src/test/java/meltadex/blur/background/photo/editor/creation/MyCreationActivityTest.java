/*
 * Each test first clears FileProvider's cached roots and runs the splash activity, then writes
 * images into the app folder on external storage. It starts MyCreationActivity and drives the
 * grid, the preview dialog and the delete confirmation by clicking views. The static
 * MyCreationActivity.imagePaths list serves as the gallery's model after each step. Every dialog
 * is reached through ShadowDialog.getLatestDialog, so each step relies on the newest dialog being
 * the one just opened.
 */
package meltadex.blur.background.photo.editor.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.Random;

import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.TestSupport;
import meltadex.blur.background.photo.editor.splash.Splash_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    private File folder;
    private MyCreationActivity activity;

    @Before
    public void setUp() throws Exception {
        // Cleared before the splash activity runs, so the first content URI built in this test
        // resolves its roots against this test's storage.
        TestSupport.forgetFileProviderRoots();
        // Its controller is discarded; only what running it leaves behind matters here.
        Robolectric.buildActivity(Splash_Activity.class).setup();
        // The expected paths in the assertions are built from this folder, so it must be the one
        // the gallery reads.
        folder = new File(Environment.getExternalStorageDirectory(), "Auto Blur Photo Editor");
        folder.mkdirs();
    }

    /**
     * Random is seeded with the size, so equal sizes give the same pixels. The 2-pixel image
     * written in the grid test is expected not to be listed.
     */
    private File image(String name, int size) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Random random = new Random(size);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) {
                // OR-ing 0xFF000000 makes every pixel opaque. nextInt(0xFFFFFF) gives RGB values 0
                // to 0xFFFFFE.
                bitmap.setPixel(x, y, 0xFF000000 | random.nextInt(0xFFFFFF));
            }
        }
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format follows the extension: ".png" gives PNG, and anything else, ".jpeg"
            // included, gives JPEG. The quality of 90 is ignored for PNG.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The looper is idled so any posted loading has reached the RecyclerView before callers
     * inspect it.
     */
    private RecyclerView start() {
        activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.rv_mycreation);
    }

    /**
     * getChildAt indexes laid-out children. This matches the list position only because the grid
     * here is unscrolled and holds at most three cells.
     */
    private Dialog tap(RecyclerView grid, int position) {
        grid.getChildAt(position).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gridListsImagesNewestFirstThreePerRow() throws Exception {
        // The files are written in the order 100, 300, 200, so the expected 300, 200, 100 cannot
        // come from write order. The 2-pixel image and the text file must both be left out.
        image("Image_100.jpg", 40);
        image("Image_300.png", 40);
        image("Image_200.jpeg", 40);
        image("Image_400.jpg", 2);
        try (FileOutputStream out = new FileOutputStream(new File(folder, "notes.txt"))) {
            out.write(new byte[2048]);
        }
        RecyclerView grid = start();
        // Entries are absolute paths formed as folder + "/" + name.
        assertEquals(Arrays.asList(folder + "/Image_300.png", folder + "/Image_200.jpeg", folder + "/Image_100.jpg"),
                MyCreationActivity.imagePaths);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Three children, because the three listed images fill exactly one row of three.
        assertEquals(3, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(2).findViewById(R.id.iv_creation)).getDrawable());
    }

    @Test
    public void previewShowsTitleSharesAndCloses() throws Exception {
        image("Image_100.jpg", 40);
        image("Image_200.jpg", 40);
        // With 200 and 100 listed in descending order, index 1 is Image_100.jpg.
        Dialog preview = tap(start(), 1);
        assertEquals("Image_100.jpg", ((TextView) preview.findViewById(R.id.txtTitle)).getText().toString());
        preview.findViewById(R.id.txtShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM
        // carries the image. It must be a content URI, not a file URI.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertTrue(uri.getPath().endsWith("/Image_100.jpg"));
        preview.findViewById(R.id.iv_back).performClick();
        assertFalse(preview.isShowing());
    }

    @Test
    public void deleteAsksThenRemovesFileAndCell() throws Exception {
        // Image_200 sorts first, so it is the cell at index 0.
        File first = image("Image_200.jpg", 40);
        image("Image_100.jpg", 40);
        RecyclerView grid = start();
        Dialog preview = tap(grid, 0);
        preview.findViewById(R.id.txtDelete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancel must close only the confirmation and leave both the file and the list untouched.
        ask.findViewById(R.id.txt_cancel).performClick();
        assertFalse(ask.isShowing());
        assertTrue(first.exists());
        assertEquals(2, MyCreationActivity.imagePaths.size());
        // The preview is still open after cancelling, so Delete can be pressed again on it.
        preview.findViewById(R.id.txtDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        // Lets the posted list update reach the RecyclerView before its children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertFalse(preview.isShowing());
        assertEquals(Arrays.asList(folder + "/Image_100.jpg"), MyCreationActivity.imagePaths);
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void deleteOfAnAlreadyMissingFileClosesTheDialogAndKeepsTheNext() throws Exception {
        File first = image("Image_200.jpg", 40);
        image("Image_100.jpg", 40);
        tap(start(), 0).findViewById(R.id.txtDelete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // The file vanishes between asking and confirming. OK must still close the dialog and drop
        // only that entry, keeping Image_100.
        assertTrue(first.delete());
        ask.findViewById(R.id.txt_ok).performClick();
        assertFalse(ask.isShowing());
        assertEquals(Arrays.asList(folder + "/Image_100.jpg"), MyCreationActivity.imagePaths);
    }

    @Test
    public void deletingLastImageToastsNoImage() throws Exception {
        image("Image_100.jpg", 40);
        tap(start(), 0).findViewById(R.id.txtDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        // Once the list is empty, a toast with exactly this text is expected.
        assertEquals("No Image Found..", ShadowToast.getTextOfLatestToast());
    }
}
