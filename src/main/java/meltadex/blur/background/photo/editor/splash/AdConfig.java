/*
 * Reads three network switches and seven ad unit ids from integer and string resources, all in the
 * constructor, and hands them out through getters with no setters, so an instance never changes
 * once built. Splash_Activity builds one per launch into its static adConfig field.
 */
package meltadex.blur.background.photo.editor.splash;

import android.content.res.Resources;

import meltadex.blur.background.photo.editor.R;

/**
 * Ad settings shipped with the app in res/values/settings.xml: which networks are enabled
 * (1 on) and their ad unit ids.
 */
public class AdConfig {
    /**
     * The switches keep the raw integer from resources; 1 means on, and any other value is passed
     * on as it is.
     */
    private int isAdmobEnable;
    private int isfbEnable;
    private int isAppNextEnable;
    private String adMobInter;
    private String adMobNative;
    private String adMobBanner;
    private String fbInter;
    private String fbNative;
    private String fbBanner;
    private String appNextID;

    /**
     * A resource id with no value makes getInteger or getString throw Resources.NotFoundException,
     * so a missing entry fails here rather than at a getter.
     */
    public AdConfig(Resources resources) {
        isAdmobEnable = resources.getInteger(R.integer.is_admob_enable);
        isfbEnable = resources.getInteger(R.integer.is_fb_enable);
        isAppNextEnable = resources.getInteger(R.integer.is_appnext_enable);
        adMobInter = resources.getString(R.string.admob_inter);
        adMobNative = resources.getString(R.string.admob_native);
        adMobBanner = resources.getString(R.string.admob_banner);
        fbInter = resources.getString(R.string.fb_inter);
        fbNative = resources.getString(R.string.fb_native);
        fbBanner = resources.getString(R.string.fb_banner);
        appNextID = resources.getString(R.string.appnext_id);
    }

    public int getIsAdmobEnable() {
        return isAdmobEnable;
    }

    public int getIsfbEnable() {
        return isfbEnable;
    }

    public int getIsAppNextEnable() {
        return isAppNextEnable;
    }

    public String getAdMobInter() {
        return adMobInter;
    }

    public String getAdMobNative() {
        return adMobNative;
    }

    public String getAdMobBanner() {
        return adMobBanner;
    }

    public String getFbInter() {
        return fbInter;
    }

    public String getFbNative() {
        return fbNative;
    }

    public String getFbBanner() {
        return fbBanner;
    }

    public String getAppNextID() {
        return appNextID;
    }
}
