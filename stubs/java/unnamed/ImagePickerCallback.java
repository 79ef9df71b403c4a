// Stand-in for the image picker library's result callback.
package unnamed;

import java.io.File;
import java.util.List;

public interface ImagePickerCallback {
    void onImagePickerError(Exception e, ImageSource source, int type);

    void onImagesPicked(List<File> imageFiles, ImageSource source, int type);

    void onCanceled(ImageSource source, int type);
}
