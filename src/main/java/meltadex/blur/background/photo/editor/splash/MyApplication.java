/*
 * Sets up the Audience Network ads SDK and a push notification service when the app process
 * starts, before any activity runs. The push service is configured through its builder and started
 * by init().
 */
package meltadex.blur.background.photo.editor.splash;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

import unnamed.PushNotifications;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        AudienceNetworkAds.initialize(this);
        AudienceNetworkAds.isInAdsProcess(this);

        PushNotifications.Builder builder = PushNotifications.startInit(this);
        builder.setAutoPrompt(false);
        builder.setInFocusDisplaying(PushNotifications.DisplayOption.Notification);
        builder.setUnsubscribeWhenDisabled(true);
        builder.setFilterOtherReceivers(true);
        builder.init();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
