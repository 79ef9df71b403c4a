// Stand-in for Google Mobile Ads' internal checks and logging.
package unnamed;

import android.util.Log;

public class AdsUtil {
    private static final String TAG = "Ads";

    public static <T> T checkNotNull(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static void logWarning(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
