// Stand-in for the Facebook Audience Network SDK's AudienceNetworkAds (SDK start-up).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    /** The context the SDK was last started with; null before initialize. */
    public static Context initializedContext;

    public static void initialize(Context context) {
        initializedContext = context;
    }

    /** The stand-in runs no separate ads process. */
    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
