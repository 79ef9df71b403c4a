package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Asks the media scanner to scan one saved file once the connection is up, then disconnects.
 * The caller sets connection before connecting it.
 */
public class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public MediaScannerConnection connection;
    public final String path;

    public MediaScanClient(String path) {
        this.path = path;
    }

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(path, null);
    }

    @Override
    public void onScanCompleted(String scannedPath, Uri uri) {
        connection.disconnect();
    }
}
