/*
 * Robolectric tests for Camera_Activity, the screen that picks an image and hands a copy of it to
 * an editor. setUp first runs Splash_Activity and then encodes the JPEG that every test serves as
 * the picked image. The pick helper drives one full round: a button tap, the picker intent, a
 * faked RESULT_OK carrying the chosen uri, and the editor intent started for result. The tests
 * check that each editor receives a path to an exact, decodable copy of the image, that a missing
 * storage permission is requested before any picker opens, and that an OK from the editor closes
 * the screen with OK.
 */
package meltadex.blur.background.photo.editor.splash;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import meltadex.blur.background.photo.editor.MainActivity;
import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.shapeblur.activity.ShapeBlurActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    /**
     * Each test that should reach a picker grants this permission through the shadow application
     * before the tap; the permission test leaves it out so the tap requests it instead.
     */
    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Bytes of a blank 60x40 JPEG, used both as the picked image and as the expected content of
     * the copy the editor receives.
     */
    private byte[] jpeg;

    @Before
    public void setUp() {
        // Every test runs Splash_Activity through setup before any Camera_Activity is built, so
        // the picker screen always starts after the splash screen has run.
        Robolectric.buildActivity(Splash_Activity.class).setup();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The pixels do not matter; the bytes only need to decode back into a bitmap in
        // assertReadableCopy.
        Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        jpeg = out.toByteArray();
    }

    private Camera_Activity start() {
        // setup() drives create, start and resume, so the buttons exist when the helpers call
        // findViewById on them.
        return Robolectric.buildActivity(Camera_Activity.class).setup().get();
    }

    /** Taps the button, answers the picker with the uri and returns the editor's intent. */
    private Intent pick(Camera_Activity camera, int button, Uri picked, String expectedAction) {
        camera.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(expectedAction, picker.intent.getAction());
        assertEquals("image/*", picker.intent.getType());
        // The faked answer carries the uri as its data, as a picker would; the screen is expected
        // to respond by starting the editor for result with request code 100.
        shadowOf(camera).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult editor = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(100, editor.requestCode);
        return editor.intent;
    }

    private void assertReadableCopy(String path) throws Exception {
        // The byte comparison shows the copy is exact, and the decode shows the path names a
        // readable image file rather than just some bytes.
        assertArrayEquals(jpeg, Files.readAllBytes(new File(path).toPath()));
        assertNotNull(BitmapFactory.decodeFile(path));
    }

    @Test
    public void brushButtonPicksFromGalleryAndOpensMainActivityWithCopy() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(new ComponentName("gallery", "gallery.Pick"));
        IntentFilter filter = new IntentFilter(Intent.ACTION_PICK);
        filter.addDataType("image/*");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new ComponentName("gallery", "gallery.Pick"), filter);
        Uri picked = Uri.parse("content://gallery/images/7");
        // The content resolver serves the JPEG for this uri, so the copy can only come from
        // reading that stream.
        shadowOf(app.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg));

        Intent editor = pick(start(), R.id.bt_camera, picked, Intent.ACTION_PICK);
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertReadableCopy(editor.getStringExtra("uri"));
    }

    @Test
    public void shapeButtonPicksFileAndOpensShapeBlurActivityWithCopy() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        // The source is a real file inside the app's external files directory, offered to the
        // screen as a file uri.
        File source = new File(app.getExternalFilesDir(null), "mine.jpg");
        Files.write(source.toPath(), jpeg);

        Intent editor = pick(start(), R.id.bt_gallery, Uri.fromFile(source), Intent.ACTION_GET_CONTENT);
        assertEquals(ShapeBlurActivity.class.getName(), editor.getComponent().getClassName());
        String copy = editor.getStringExtra("urishape");
        // The editor must receive a new file, never the source path itself, under the "urishape"
        // extra.
        assertFalse(source.getPath().equals(copy));
        assertReadableCopy(copy);
    }

    @Test
    public void withoutPermissionTapRequestsItAndOnlyGrantReopensPicker() {
        // No permission is granted here, so the tap must request it instead of opening a picker.
        Camera_Activity camera = start();
        camera.findViewById(R.id.bt_gallery).performClick();
        // the only screen started is the system's permission request, not a picker
        assertEquals(102, shadowOf(camera).getNextStartedActivityForResult().requestCode);
        assertNull(shadowOf(camera).getNextStartedActivityForResult());
        ShadowActivity.PermissionsRequest request = shadowOf(camera).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        // The request must use code 102 and ask for the storage permission alone.
        assertArrayEquals(new String[]{STORAGE}, request.requestedPermissions);

        // A result of -1, the platform's denied value, must start nothing.
        camera.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{-1});
        assertNull(shadowOf(camera).getNextStartedActivityForResult());

        // The grant comes first so that a check of the permission inside the callback also passes;
        // the result of 0 (granted) must then reopen the bt_gallery picker with
        // ACTION_GET_CONTENT.
        shadowOf(app).grantPermissions(STORAGE);
        camera.onRequestPermissionsResult(102, request.requestedPermissions, new int[]{0});
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(camera).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void editorOkClosesCameraActivityWithOk() throws Exception {
        shadowOf(app).grantPermissions(STORAGE);
        File source = new File(app.getExternalFilesDir(null), "mine.jpg");
        Files.write(source.toPath(), jpeg);
        Camera_Activity camera = start();
        Intent editor = pick(camera, R.id.bt_camera, Uri.fromFile(source), Intent.ACTION_GET_CONTENT);
        assertFalse(camera.isFinishing());

        // The editor reports RESULT_OK with no data, which must finish the picker screen with
        // RESULT_OK and start nothing further.
        shadowOf(camera).receiveResult(editor, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertNull(shadowOf(camera).getNextStartedActivityForResult());
    }
}
