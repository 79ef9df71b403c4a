package unnamed;

import android.content.Context;
import android.os.Process;

/**
 * Permission checks for the screens that need storage or camera access.
 */
public class PermissionHelper {
    /** Returns 0 (PERMISSION_GRANTED) when this app holds the permission, else -1. */
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
