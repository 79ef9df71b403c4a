// Stands in for a Play-services internal: hands a task's results to a listener on its looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class ResultHolder {
    private final Handler handler;

    public ResultHolder(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void deliver(final Map<ClientKey<?>, ConnectionResult> results, final ConnectionListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(results);
            }
        });
    }
}
