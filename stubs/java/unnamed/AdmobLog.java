// Stands in for an ads-library internal: its logger.
package unnamed;

import android.util.Log;

public final class AdmobLog {
    private static final String TAG = "Ads";

    public static void warn(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
