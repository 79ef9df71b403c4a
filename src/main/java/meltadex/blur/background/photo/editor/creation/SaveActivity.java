/*
 * Shows one saved image, whose path arrives in the savePath intent extra, and offers to share it
 * with a chosen app or through the system chooser. onCreate loads the image and sends every
 * button, and the share panel itself, to the single onClick handler, which picks an action by view
 * id. Leaving with back, the home button or the up button always returns RESULT_OK to the caller.
 */
package meltadex.blur.background.photo.editor.creation;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import meltadex.blur.background.photo.editor.R;

import java.io.File;

import unnamed.AdDisplayActivity;
import unnamed.DiskCacheStrategy;
import unnamed.RequestBuilder;
import unnamed.RequestManager;

public class SaveActivity extends AdDisplayActivity implements View.OnClickListener {
    public LinearLayout linearLayout;
    public ImageView ivBack;
    /**
     * Path of the image being shown and shared; set once in onCreate from the intent extra.
     */
    public String savePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The caller sees a successful return even when the user leaves with back.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        // The share intent is built on every click, including close and home, though only the
        // share cases use it. It chooses the URI by API level in the same way as
        // MyCreationActivity.shareImage.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " Create By : https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? FileProvider.getUriForFile(this, "meltadex.blur.background.photo.editor.provider", new File(savePath)) : Uri.fromFile(new File(savePath)));
        switch (view.getId()) {
            // The close view only hides the share panel; it does not leave this screen.
            case R.id.colse:
                linearLayout.setVisibility(View.GONE);
                return;
            case R.id.ivHome:
                onBackPressed();
                return;
            case R.id.ivshare:
                linearLayout.setVisibility(View.VISIBLE);
                return;
            case R.id.ivshare1:
                try {
                    // setPackage limits the intent to one app. If that app is absent,
                    // startActivity throws ActivityNotFoundException, and the catch turns it into
                    // a toast.
                    intent.setPackage("com.facebook.katana");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivshare2:
                try {
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivshare3:
                try {
                    intent.setPackage("com.instagram.android");
                    startActivity(intent);
                    return;
                } catch (Exception e) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_LONG).show();
                    return;
                }
            case R.id.ivsharemore:
                startActivity(Intent.createChooser(intent, "Share Image using"));
                return;
            // Clicks on the panel itself (R.id.bottom) land here and do nothing.
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A null savePath extra reaches the loader unchanged.
        setContentView(R.layout.activity_share);
        showBannerAd((FrameLayout) findViewById(R.id.fb_native_ad), 2, 1, 3);
        ImageView imageView = (ImageView) findViewById(R.id.ivsharephoto);
        this.savePath = getIntent().getStringExtra("savePath");
        RequestBuilder requestBuilder = RequestManager.with(this).load(this.savePath);
        // The saved file may be overwritten under the same path, so both caches are bypassed to
        // avoid a stale image.
        requestBuilder.diskCacheStrategy = DiskCacheStrategy.NONE;
        requestBuilder.skipMemoryCache = true;
        requestBuilder.into(imageView);
        // Despite its name, ivBack holds the close view, whose click only hides the panel.
        this.ivBack = (ImageView) findViewById(R.id.colse);
        this.ivBack.setOnClickListener(this);
        this.linearLayout = (LinearLayout) findViewById(R.id.bottom);
        // Registered so that taps on the panel reach onClick, which ignores them.
        this.linearLayout.setOnClickListener(this);
        findViewById(R.id.ivshare).setOnClickListener(this);
        findViewById(R.id.ivHome).setOnClickListener(this);
        findViewById(R.id.ivshare1).setOnClickListener(this);
        findViewById(R.id.ivshare2).setOnClickListener(this);
        findViewById(R.id.ivshare3).setOnClickListener(this);
        findViewById(R.id.ivsharemore).setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar up button goes back like the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // super still runs after onBackPressed has already called finish.
        return super.onOptionsItemSelected(menuItem);
    }
}
