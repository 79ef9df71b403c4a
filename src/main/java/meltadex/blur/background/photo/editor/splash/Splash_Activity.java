/*
 * Builds adConfig and appSettings from resources into static fields as the first step of onCreate,
 * then inflates the home layout and sends its three buttons to one shared click handler that
 * starts the editor, My Creation or the privacy screen. Until this onCreate has run in the
 * process, both static fields are null for any reader.
 */
package meltadex.blur.background.photo.editor.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.creation.MyCreationActivity;

/**
 * Launcher and home screen. Loads the bundled settings that the other screens read, then offers
 * start editing, My Creation and the privacy policy.
 */
public class Splash_Activity extends Activity implements View.OnClickListener {
    public static AdConfig adConfig;
    public static AppSettings appSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adConfig = new AdConfig(getResources());
        appSettings = new AppSettings(getResources());
        // requestWindowFeature has to come before setContentView; Android throws if a feature is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.bt_start).setOnClickListener(this);
        findViewById(R.id.bt_creation).setOnClickListener(this);
        findViewById(R.id.bt_privacy).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any other view id falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.bt_start:
                startActivity(new Intent(this, Camera_Activity.class));
                break;
            case R.id.bt_creation:
                startActivity(new Intent(this, MyCreationActivity.class));
                break;
            case R.id.bt_privacy:
                startActivity(new Intent(this, PolicyActivity.class));
                break;
            default:
                break;
        }
    }
}
