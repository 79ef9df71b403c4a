package unnamed;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import meltadex.blur.background.photo.editor.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The brush editor's "Add Photo!" dialog: the gallery or the camera, once their permissions are
 * granted, or Cancel. A missing permission is asked for with request 123, and
 * MainActivity.onRequestPermissionsResult repeats the choice kept in pendingChoice.
 */
public class PhotoSourceClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final CharSequence[] items;

    public PhotoSourceClickListener(MainActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String choice = items[which].toString();
        activity.pendingChoice = choice;
        if (choice.equals("Choose from Gallery")) {
            if (askFor(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                activity.pickImage();
        } else if (choice.equals("Take Photo")) {
            if (askFor(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                activity.takePhoto();
        } else if (choice.equals("Cancel")) {
            dialog.dismiss();
        }
    }

    /** True when all are granted; else requests the missing ones with code 123. */
    private boolean askFor(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions)
            if (PermissionHelper.checkPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        if (missing.isEmpty())
            return true;
        activity.requestPermissions(missing.toArray(new String[0]), 123);
        return false;
    }
}
