/*
 * Shows a web page from the address returned by Splash_Activity.appSettings.getPrivacy() in a
 * WebView with JavaScript, wide viewport and pinch zoom. http and https links stay inside the
 * WebView. Other schemes go to an outside app, with a toast when none can open them, and load
 * errors also appear as toasts. The back image and the up button both close the page.
 */
package meltadex.blur.background.photo.editor.splash;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import meltadex.blur.background.photo.editor.R;

public class PolicyActivity extends Activity {
    public ImageView backButton;
    public WebView wv_view;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_privacypolicy);
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PolicyActivity.this.finish();
            }
        });
        wv_view = (WebView) findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = wv_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Initial scale 1, with overview mode and wide viewport, opens the page zoomed out to the
        // screen width.
        wv_view.setInitialScale(1);
        wv_view.getSettings().setLoadWithOverviewMode(true);
        wv_view.getSettings().setUseWideViewPort(true);
        wv_view.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        wv_view.setScrollbarFadingEnabled(true);
        wv_view.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom works, but the on-screen zoom buttons are hidden.
        wv_view.getSettings().setDisplayZoomControls(false);
        wv_view.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(PolicyActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load http and https pages itself.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                // Other schemes, such as mailto or tel, go to whatever app handles them.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    PolicyActivity.this.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(PolicyActivity.this, "No app can open this link", Toast.LENGTH_SHORT).show();
                }
                // true stops the WebView from loading the URL, whether or not an app opened it.
                return true;
            }
        });


        // The client is set before loading starts, so the first link and any error already go
        // through it.
        wv_view.loadUrl(Splash_Activity.appSettings.getPrivacy());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar up button closes the page.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
