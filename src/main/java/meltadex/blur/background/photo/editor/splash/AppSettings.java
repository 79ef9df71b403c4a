package meltadex.blur.background.photo.editor.splash;

import android.content.res.Resources;

import meltadex.blur.background.photo.editor.R;

/**
 * App settings shipped in res/values/settings.xml: the address of the privacy page.
 */
public class AppSettings {
    private String privacy;

    public AppSettings(Resources resources) {
        privacy = resources.getString(R.string.privacy);
    }

    public String getPrivacy() {
        return privacy;
    }
}
