/*
 * Lists saved images from an app folder in external storage as a three-column grid, and lets the
 * user preview, share or delete each one. onCreate fills the static imagePaths list and gives the
 * adapter that same list, so removals in deleteImage show up after notifyDataSetChanged. A grid
 * tap reaches onItemClick with a position into that list. The full-screen preview it opens passes
 * the same position to shareImage and deleteImage. deleteImage uses context and zoomDialog, which
 * onCreate and onItemClick set first.
 */
package meltadex.blur.background.photo.editor.creation;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import meltadex.blur.background.photo.editor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import unnamed.AdDisplayActivity;
import unnamed.CreationAdapter;

public class MyCreationActivity extends AdDisplayActivity implements CreationAdapter.OnItemClickListener {

    /**
     * Static, so one list is shared by every instance of this activity; it is cleared and refilled
     * on each onCreate.
     */
    public static ArrayList<String> imagePaths = new ArrayList<>();
    public RecyclerView recyclerView;
    public CreationAdapter adapter;
    public FrameLayout adContainer;
    public Dialog deleteDialog;
    public Context context;
    public Dialog zoomDialog;
    public ImageView img_back;

    /**
     * Builds a new preview dialog on each tap. The share and delete listeners capture position i,
     * so it must still index the right entry of imagePaths when they fire.
     */
    @Override
    public void onItemClick(int i) {
        zoomDialog = new Dialog(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        zoomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans)));
        zoomDialog.cancel();
        zoomDialog.setContentView(R.layout.creationzoom);
        // The full display size, so the preview fills the screen.
        zoomDialog.getWindow().setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        ImageView backButton = (ImageView) zoomDialog.findViewById(R.id.iv_back);
        ImageView shareButton = (ImageView) zoomDialog.findViewById(R.id.txtShare);
        ImageView deleteButton = (ImageView) zoomDialog.findViewById(R.id.txtDelete);
        TextView titleView = (TextView) zoomDialog.findViewById(R.id.txtTitle);
        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                zoomDialog.dismiss();
            }
        });
        // The title shows only the last path segment, e.g. ".../Auto Blur Photo Editor/img_2.jpg"
        // shows "img_2.jpg".
        titleView.setText(new File(imagePaths.get(i)).getName());
        shareButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                shareImage(i);
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                deleteImage(i);
            }
        });
        ((ImageView) zoomDialog.findViewById(R.id.iv_creationzoom)).setImageURI(Uri.parse(imagePaths.get(i)));
        zoomDialog.show();
    }

    /**
     * Opens a confirmation dialog over the preview; its OK branch is the only place entries leave
     * imagePaths.
     */
    public void deleteImage(final int i) {
        this.deleteDialog = new Dialog(this.context, R.style.customDialog);
        this.deleteDialog.setContentView(R.layout.delete_dialog);
        this.deleteDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ((TextView) this.deleteDialog.findViewById(R.id.txt_cancel)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                deleteDialog.dismiss();
            }
        });
        ((TextView) this.deleteDialog.findViewById(R.id.txt_ok)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                File file = new File(imagePaths.get(i));
                // Dismissed whether or not the file is still there, so a second OK cannot remove
                // the entry that shifts into this position.
                deleteDialog.dismiss();
                // A missing file counts as deleted: exists() is false, so this block is skipped
                // and the entry is still removed from the list.
                if (file.exists() && !file.delete()) {
                    // The entry stays listed while its file stays on disk.
                    Toast.makeText(MyCreationActivity.this, "Image could not be deleted", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Removing an entry shifts later entries down by one, e.g. deleting position 2 of
                // 5 moves the old position 3 to 2. The adapter is told the whole data set changed,
                // not just one item.
                imagePaths.remove(i);
                adapter.notifyDataSetChanged();
                if (imagePaths.size() == 0) {
                    Toast.makeText(MyCreationActivity.this, "No Image Found..", Toast.LENGTH_SHORT).show();
                    deleteDialog.dismiss();
                }
                // Closing the preview as well keeps its captured index from being used again on
                // the shifted list.
                zoomDialog.dismiss();
            }
        });
        this.deleteDialog.show();
        // The layout is set again after show so the window attributes apply with MATCH_PARENT
        // in both directions.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = this.deleteDialog.getWindow();
        layoutParams.copyFrom(window.getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    /**
     * On API 23 (M) and up, the file goes out as a content URI from the FileProvider under this
     * authority, which must match a provider the app declares. Older versions send a plain file
     * URI. EXTRA_TEXT adds the app name and its store link.
     */
    public void shareImage(int i) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, "meltadex.blur.background.photo.editor.provider", new File(imagePaths.get(i))) : Uri.fromFile(new File(imagePaths.get(i))));
        startActivity(Intent.createChooser(intent, "Share Image using"));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The title must be turned off before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_creation);
        this.context = this;
        this.img_back = (ImageView) findViewById(R.id.iv_back);
        adContainer = (FrameLayout) findViewById(R.id.adMobView);
        showBannerAd(adContainer, 1, 2, 3);
        this.img_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                MyCreationActivity.this.finish();
            }
        });
        // Cleared first because the static list still holds entries from any earlier instance;
        // without this, files would be listed twice.
        imagePaths.clear();
        String folder = Environment.getExternalStorageDirectory().getPath() + "/Auto Blur Photo Editor";
        // listFiles returns null when the folder is missing or unreadable, which the else branch
        // handles. An empty folder gives an empty array and an empty grid.
        File[] listFiles = new File(folder + "/").listFiles();
        if (listFiles != null) {
            for (int index = listFiles.length - 1; index >= 0; index--) {
                String path = listFiles[index].toString();
                File imageFile = new File(path);
                Log.d("" + imageFile.length(), "" + imageFile.length());
                // Files of 1 KB or less are skipped; only image files are listed
                if (imageFile.length() <= 1024) {
                    Log.e("Invalid Image", "Delete Image");
                } else if (imageFile.toString().contains(".jpg") || imageFile.toString().contains(".png") || imageFile.toString().contains(".jpeg")) {
                    imagePaths.add(path);
                }
                System.out.println(path);
            }
            // Sorting ascending and then reversing gives descending text order, so the loop's
            // direction has no effect on the result. For example, "img_2.jpg" comes before
            // "img_10.jpg" because '2' is greater than '1'.
            Collections.sort(imagePaths);
            Collections.reverse(imagePaths);
        } else {
            System.out.println("Empty Folder");
        }
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_mycreation);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.adapter = new CreationAdapter(this, this, imagePaths);
        this.recyclerView.setAdapter(this.adapter);
    }
}
