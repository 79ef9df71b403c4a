// Stand-in for the image-loading library's request manager (the entry point that starts a load
// for a context). Only the members the app calls.
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class RequestManager {

    public final Context context;

    public RequestManager(Context context) {
        this.context = context;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public RequestBuilder load(Uri uri) {
        return new RequestBuilder(context, uri);
    }

    /** A plain path or a uri string ("content://", "file://"). */
    public RequestBuilder load(String source) {
        Uri uri = null;
        if (source != null)
            uri = source.contains("://") ? Uri.parse(source) : Uri.fromFile(new File(source));
        return new RequestBuilder(context, uri);
    }
}
