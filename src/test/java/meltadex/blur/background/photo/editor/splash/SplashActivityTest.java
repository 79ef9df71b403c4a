/*
 * Robolectric tests for the launcher screen Splash_Activity and for PolicyActivity, which it
 * opens. launch() first checks that the manifest's launcher entry resolves to Splash_Activity,
 * then starts it with that same intent. The tests check what a launch leaves behind (the
 * application object, the ad SDK and push settings bound to it, and the ad flags and unit ids
 * loaded), which screen each home button opens, and how the policy web view loads its page and
 * handles links.
 */
package meltadex.blur.background.photo.editor.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.ads.AudienceNetworkAds;

import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.creation.MyCreationActivity;

import unnamed.PushNotifications;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Splash_Activity launch() {
        // setPackage limits resolution to this app, so the check below proves that this app's
        // launcher entry is Splash_Activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(Splash_Activity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(Splash_Activity.class, launcher).setup().get();
    }

    private Intent clickAndGetStarted(Splash_Activity home, int id, Class<?> expected) {
        home.findViewById(id).performClick();
        // Started intents are taken from the shadow in order, so each click is checked against the
        // intent that it alone started.
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    @Test
    public void launcherLoadsSettingsAndHomeButtonsOpenTheirScreens() {
        Splash_Activity home = launch();
        assertTrue(app instanceof MyApplication);
        assertSame(app, AudienceNetworkAds.initializedContext);
        assertSame(app, PushNotifications.settings.context);
        // After a launch every network flag reads 1 and the fb native unit id is not empty, so the
        // ad settings are already loaded when the home screen shows.
        assertEquals(1, Splash_Activity.adConfig.getIsAdmobEnable());
        assertEquals(1, Splash_Activity.adConfig.getIsfbEnable());
        assertEquals(1, Splash_Activity.adConfig.getIsAppNextEnable());
        assertFalse(Splash_Activity.adConfig.getFbNative().isEmpty());
        clickAndGetStarted(home, R.id.bt_start, Camera_Activity.class);
        clickAndGetStarted(home, R.id.bt_creation, MyCreationActivity.class);
        clickAndGetStarted(home, R.id.bt_privacy, PolicyActivity.class);
    }

    @Test
    public void policyShowsShippedPageSendsOtherLinksOutAndBackCloses() throws Exception {
        Splash_Activity home = launch();
        Intent open = clickAndGetStarted(home, R.id.bt_privacy, PolicyActivity.class);
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, open).setup().get();
        WebView webView = policy.findViewById(R.id.wvPrivacyPolicy);
        // The web view must load exactly the privacy address held in the loaded app settings.
        String address = Splash_Activity.appSettings.getPrivacy();
        assertEquals(address, shadowOf(webView).getLastLoadedUrl());
        // the address names a page shipped in the app's assets
        String asset = address.substring("file:///android_asset/".length());
        assertTrue(app.getAssets().open(asset).read() != -1);

        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An https link returns false, so the web view loads it itself and no activity starts; a
        // mailto link returns true and is sent out as an ACTION_VIEW intent carrying that same
        // uri.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://example.com/terms"));
        assertNull(shadowOf(policy).getNextStartedActivity());
        assertTrue(client.shouldOverrideUrlLoading(webView, "mailto:help@example.com"));
        Intent out = shadowOf(policy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("mailto:help@example.com", out.getDataString());

        // The back icon must finish the policy screen.
        policy.findViewById(R.id.iv_back).performClick();
        assertTrue(policy.isFinishing());
    }
}
