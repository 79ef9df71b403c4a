// Stand-in for the image-loading library's request builder: decodes a content, file or path
// source scaled to fit the target's size and delivers it on a later turn of the main looper.
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class RequestBuilder {

    /**
     * Neither field is read in this stub, so each load decodes the source afresh; the library
     * applies them as its disk and memory cache settings.
     */
    public DiskCacheStrategy diskCacheStrategy;
    public boolean skipMemoryCache;

    private final Context context;
    private final Uri uri;

    public RequestBuilder(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    /**
     * Returns this unchanged; in the library it makes the request decode to a Bitmap.
     */
    public RequestBuilder asBitmap() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public void into(final BitmapTarget target) {
        later(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = decode(target.width, target.height);
                // An unreadable source gives the target no call at all here, unlike the library,
                // which reports the failed load to the target.
                if (bitmap != null)
                    target.onResourceReady(bitmap, null);
            }
        });
    }

    public void into(final ImageView imageView) {
        later(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                int width = imageView.getWidth() > 0 ? imageView.getWidth() : metrics.widthPixels;
                int height = imageView.getHeight() > 0 ? imageView.getHeight() : metrics.heightPixels;
                Bitmap bitmap = decode(width, height);
                if (bitmap != null)
                    imageView.setImageBitmap(bitmap);
            }
        });
    }

    /**
     * Runs on a later turn of the main looper; in a screen that is still being set up, after its
     * first layout, as a real load that takes a while does.
     */
    private void later(Runnable runnable) {
        View decor = context instanceof Activity ? ((Activity) context).getWindow().peekDecorView() : null;
        if (decor != null)
            decor.post(runnable);
        else
            new Handler(Looper.getMainLooper()).post(runnable);
    }

    private InputStream open() throws IOException {
        if (uri.getScheme() == null || "file".equals(uri.getScheme()))
            return new FileInputStream(uri.getPath());
        return context.getContentResolver().openInputStream(uri);
    }

    /** Decodes the source no larger than width x height, keeping its aspect; null if unreadable. */
    private Bitmap decode(int width, int height) {
        if (uri == null)
            return null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, options);
            }
            if (options.outWidth <= 0 || options.outHeight <= 0)
                return null;
            int sourceWidth = options.outWidth, sourceHeight = options.outHeight;
            float scale = Math.min(1f, Math.min(width / (float) sourceWidth, height / (float) sourceHeight));
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (sourceWidth / (options.inSampleSize * 2) >= sourceWidth * scale
                    && sourceHeight / (options.inSampleSize * 2) >= sourceHeight * scale)
                options.inSampleSize *= 2;
            Bitmap bitmap;
            try (InputStream in = open()) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null)
                return null;
            int scaledWidth = Math.max(1, Math.round(sourceWidth * scale));
            int scaledHeight = Math.max(1, Math.round(sourceHeight * scale));
            if (bitmap.getWidth() > scaledWidth || bitmap.getHeight() > scaledHeight)
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.min(bitmap.getWidth(), scaledWidth),
                        Math.min(bitmap.getHeight(), scaledHeight), true);
            return bitmap;
        } catch (IOException | SecurityException e) {
            Log.w("RequestBuilder", "cannot load " + uri, e);
            return null;
        }
    }
}
