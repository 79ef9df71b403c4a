// Stand-in for an image picker library: opens the gallery or a document picker of images with
// Android's own intents and copies the picked image into a file in the app's cache folder.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

public final class ImagePicker {
    static final int REQ_PICK_GALLERY = 7458;
    static final int REQ_PICK_DOCUMENT = 7459;

    // The caller's type, handed back to its callback with the result.
    private static int lastType;

    private ImagePicker() {
    }

    private static Intent galleryIntent() {
        return new Intent(Intent.ACTION_PICK).setType("image/*");
    }

    public static boolean hasGalleryApp(Activity activity) {
        return galleryIntent().resolveActivity(activity.getPackageManager()) != null;
    }

    public static void openGallery(Activity activity, int type) {
        lastType = type;
        activity.startActivityForResult(galleryIntent(), REQ_PICK_GALLERY);
    }

    public static void openFilePicker(Activity activity, int type) {
        lastType = type;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQ_PICK_DOCUMENT);
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, ImagePickerCallback callback) {
        if (requestCode != REQ_PICK_GALLERY && requestCode != REQ_PICK_DOCUMENT) {
            return;
        }
        ImageSource source = requestCode == REQ_PICK_GALLERY ? ImageSource.GALLERY : ImageSource.DOCUMENTS;
        if (resultCode != Activity.RESULT_OK) {
            callback.onCanceled(source, lastType);
            return;
        }
        try {
            Uri uri = data == null ? null : data.getData();
            if (uri == null) {
                throw new IOException("No image was returned");
            }
            callback.onImagesPicked(Collections.singletonList(copyToAppFile(activity, uri)), source, lastType);
        } catch (Exception e) {
            callback.onImagePickerError(e, source, lastType);
        }
    }

    /** This stand-in takes no camera photos, so there is never one left behind. */
    public static File getLastCameraPhoto(Context context) {
        return null;
    }

    private static File copyToAppFile(Context context, Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File folder = new File(context.getCacheDir(), "picked");
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = new File(folder, System.currentTimeMillis() + "." + (extension == null ? "jpg" : extension));
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        }
        return file;
    }
}
