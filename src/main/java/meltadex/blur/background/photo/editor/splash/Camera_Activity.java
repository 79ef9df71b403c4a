/*
 * Start screen that lets the user pick an image and passes its file path to one of two editors.
 * Each button stores in pickMode which editor is wanted, then opens a gallery or file picker if
 * storage permission is held, or asks for it first. onRequestPermissionsResult reopens the picker
 * once permission is granted. onActivityResult hands the picker result to ImagePicker, and the
 * picked file goes to MainActivity or ShapeBlurActivity by pickMode, each launched through
 * showInterstitialThenLaunch with request 100.
 */
package meltadex.blur.background.photo.editor.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import meltadex.blur.background.photo.editor.MainActivity;
import meltadex.blur.background.photo.editor.R;
import meltadex.blur.background.photo.editor.shapeblur.activity.ShapeBlurActivity;

import java.io.File;
import java.util.List;

import unnamed.AdDisplayActivity;
import unnamed.ImagePicker;
import unnamed.ImagePickerCallback;
import unnamed.ImageSource;
import unnamed.PermissionHelper;

public class Camera_Activity extends AdDisplayActivity implements View.OnClickListener {
    /**
     * 1 sends the picked image to MainActivity, 2 to ShapeBlurActivity.
     */
    public int pickMode = 1;

    /**
     * Code 102 is the one onRequestPermissionsResult matches.
     */
    public final void showRationale() {
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated while the picker is open keeps the editor that was chosen.
        if (savedInstanceState != null) {
            pickMode = savedInstanceState.getInt("pickMode", pickMode);
        }
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);

        initAds();
        // The native ad is placed after the layout exists, since its frame comes from that layout.
        showNativeAd((FrameLayout) findViewById(R.id.fb_native_ad), 1, 2, 3);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pickMode", pickMode);
    }

    @Override
    public void onClick(View view) {
        // both buttons open the same picker; pickMode decides which editor gets the image
        switch (view.getId()) {
            case R.id.bt_camera:
                try {
                    pickMode = 1;
                    // Without the permission the picker is not opened; showRationale asks for it
                    // (request 102).
                    if (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        getString(R.string.permission_write_storage_rationale);
                        showRationale();
                        break;
                    }
                    if (ImagePicker.hasGalleryApp(this)) {
                        ImagePicker.openGallery(this, 0);
                        break;
                    }
                    ImagePicker.openFilePicker(this, 0);
                    break;
                } catch (Exception e) {
                    Log.i("Photos to Collage", e.getMessage());
                    break;
                }
            case R.id.bt_gallery:
                // Same steps as bt_camera apart from the mode value and the try/catch.
                pickMode = 2;
                if (PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    getString(R.string.permission_write_storage_rationale);
                    showRationale();
                    break;
                }
                if (ImagePicker.hasGalleryApp(this)) {
                    ImagePicker.openGallery(this, 0);
                    break;
                }
                ImagePicker.openFilePicker(this, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the code passed to showInterstitialThenLaunch, so a
        // finished editor closes this screen and reports OK. These branches do not return, so the
        // picker handling below still runs.
        if (resultCode == RESULT_OK && requestCode == 100) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 1010) {
            finish();
        }
        // Only OK results reach ImagePicker, and 1032 is left out.
        if (resultCode == RESULT_OK && requestCode != 1032) {
            if (this.pickMode == 1) {
                ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {

                    @Override
                    public void onImagePickerError(Exception exc, ImageSource source, int type) {
                        exc.printStackTrace();
                    }

                    @Override
                    public void onImagesPicked(List<File> list, ImageSource source, int type) {
                        // Only the first picked file is used.
                        Camera_Activity.this.launchMainActivity(list.get(0));
                    }

                    @Override
                    public void onCanceled(ImageSource source, int type) {
                        // After a cancelled camera capture, the last camera photo file, if there
                        // is one, is deleted.
                        if (source == ImageSource.CAMERA) {
                            File photo = ImagePicker.getLastCameraPhoto(Camera_Activity.this);
                            if (photo != null) {
                                photo.delete();
                            }
                        }
                    }
                });
            } else if (this.pickMode == 2) {
                ImagePicker.handleActivityResult(requestCode, resultCode, data, this, new ImagePickerCallback() {

                    @Override
                    public void onImagePickerError(Exception exc, ImageSource source, int type) {
                        exc.printStackTrace();
                    }

                    @Override
                    public void onImagesPicked(List<File> list, ImageSource source, int type) {
                        Camera_Activity.this.launchShapeActivity(list.get(0));
                    }

                    @Override
                    public void onCanceled(ImageSource source, int type) {
                        if (source == ImageSource.CAMERA) {
                            File photo = ImagePicker.getLastCameraPhoto(Camera_Activity.this);
                            if (photo != null) {
                                photo.delete();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Passes the absolute path under the extra key "uri"; launchShapeActivity uses "urishape".
     */
    public final void launchMainActivity(File file) {
        String path = file.getAbsolutePath();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("uri", path);
        showInterstitialThenLaunch(intent, 100, 2, 1, 3);
    }

    public final void launchShapeActivity(File file) {
        String path = file.getAbsolutePath();
        Intent intent = new Intent(this, ShapeBlurActivity.class);
        intent.putExtra("urishape", path);
        showInterstitialThenLaunch(intent, 100, 2, 1, 3);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request 102 reopens the picker once the permission is granted. A denied first grant
        // result ends here, and if the launch throws, the catch repeats the same launch.
        if (requestCode != 102) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        try {
            // Only the first grant result is checked, matching the single permission requested.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (this.pickMode == 1) {
                if (ImagePicker.hasGalleryApp(this)) {
                    ImagePicker.openGallery(this, 0);
                } else {
                    ImagePicker.openFilePicker(this, 0);
                }
            } else if (this.pickMode == 2) {
                if (ImagePicker.hasGalleryApp(this)) {
                    ImagePicker.openGallery(this, 0);
                } else {
                    ImagePicker.openFilePicker(this, 0);
                }
            }
        } catch (Exception ignored) {
            try {
                if (this.pickMode == 1) {
                    if (ImagePicker.hasGalleryApp(this)) {
                        ImagePicker.openGallery(this, 0);
                    } else {
                        ImagePicker.openFilePicker(this, 0);
                    }
                } else if (this.pickMode == 2) {
                    if (ImagePicker.hasGalleryApp(this)) {
                        ImagePicker.openGallery(this, 0);
                    } else {
                        ImagePicker.openFilePicker(this, 0);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Removes four stored picker preference entries before the superclass teardown.
        PreferenceManager.getDefaultSharedPreferences(this).edit().remove("pl.aprilapps.folder_name").remove("pl.aprilapps.easyimage.allow_multiple").remove("pl.aprilapps.easyimage.copy_taken_photos").remove("pl.aprilapps.easyimage.copy_picked_images").apply();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen; the superclass back handling is not called.
        finish();
    }
}
