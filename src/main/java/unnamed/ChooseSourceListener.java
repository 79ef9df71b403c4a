/*
 * Answers a tap in the shape editor's photo source dialog by turning the tapped index into its
 * label and calling ShapeBlurActivity's gallery or camera method, or dismissing the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import meltadex.blur.background.photo.editor.shapeblur.activity.ShapeBlurActivity;

/**
 * The shape editor's "Add Photo!" dialog: the gallery, the camera, or Cancel.
 */
public class ChooseSourceListener implements DialogInterface.OnClickListener {
    public final ShapeBlurActivity activity;
    public final CharSequence[] items;

    public ChooseSourceListener(ShapeBlurActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Branches compare exact label text, so a label worded otherwise matches nothing and the
        // tap is ignored.
        String choice = items[which].toString();
        if (choice.equals("Choose from Gallery")) {
            activity.pickFromGallery();
        } else if (choice.equals("Take Photo")) {
            activity.launchCamera();
        } else if (choice.equals("Cancel")) {
            dialog.dismiss();
        }
    }
}
