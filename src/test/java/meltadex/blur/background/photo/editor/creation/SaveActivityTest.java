/*
 * setUp writes a solid red 40x30 JPEG into the app folder, then starts SaveActivity with that path
 * in the "savePath" extra. Before that it clears FileProvider's cached roots and runs the splash
 * activity. Tests click views by id and read outcomes through Robolectric shadows: the shown
 * bitmap, the share panel's visibility, the next started intent, the latest toast and the result
 * code.
 */
package meltadex.blur.background.photo.editor.creation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;


import java.io.File;
import java.io.FileOutputStream;

import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.TestSupport;
import meltadex.blur.background.photo.editor.splash.Splash_Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    private File saved;
    private SaveActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.forgetFileProviderRoots();
        Robolectric.buildActivity(Splash_Activity.class).setup();
        // It lives inside the app folder, and the shared content URI's path is expected to end
        // with this relative part.
        saved = new File(Environment.getExternalStorageDirectory(), "Auto Blur Photo Editor/saved.jpg");
        saved.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(saved)) {
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            // A single colour lets the shown image be checked loosely despite JPEG loss.
            bitmap.eraseColor(Color.RED);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity = Robolectric.buildActivity(SaveActivity.class,
                new Intent().putExtra("savePath", saved.getPath())).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    @Test
    public void showsSavedImageAndTogglesSharePanel() {
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.ivsharephoto)).getDrawable()).getBitmap();
        // The centre pixel is sampled, away from any edge effects.
        int pixel = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // The bounds of red above 200 and green below 60 allow for JPEG rounding while still
        // telling red apart from other colours.
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
        View panel = activity.findViewById(R.id.bottom);
        // The panel starts hidden; ivshare shows it and colse hides it again.
        assertEquals(View.GONE, panel.getVisibility());
        click(R.id.ivshare);
        assertEquals(View.VISIBLE, panel.getVisibility());
        click(R.id.colse);
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void appButtonsSendToInstalledAppOrToast() throws Exception {
        Application app = activity.getApplication();
        // With checking on, startActivity throws ActivityNotFoundException when nothing resolves
        // the intent, so the not-installed path is reached.
        shadowOf(app).checkActivities(true);
        int[] buttons = {R.id.ivshare1, R.id.ivshare2, R.id.ivshare3};
        String[] names = {"Facebook", "WhatsApp", "Instagram"};
        // Buttons and names pair by index. Each toast must read the name followed by " doesn't
        // installed" exactly.
        for (int i = 0; i < 3; i++) {
            click(buttons[i]);
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.Share");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        click(R.id.ivshare2);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        Uri uri = sent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority is expected to be the app package followed by ".provider".
        assertEquals("meltadex.blur.background.photo.editor.provider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith("/Auto Blur Photo Editor/saved.jpg"));
    }

    @Test
    public void moreOpensChooser() {
        click(R.id.ivsharemore);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
    }

    @Test
    public void homeAndBackFinishWithOk() {
        click(R.id.ivHome);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The first activity is already finishing after Home, so back is checked on a freshly
        // built one.
        activity = Robolectric.buildActivity(SaveActivity.class,
                new Intent().putExtra("savePath", saved.getPath())).setup().get();
        // Back must also set RESULT_OK, not leave the default RESULT_CANCELED.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
