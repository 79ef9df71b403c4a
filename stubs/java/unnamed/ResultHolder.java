// Stands in for a Play-services internal: keeps a task's results and hands them to a listener on its looper.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public final class ResultHolder {
    private final Handler handler;
    public Map<ClientKey<?>, ConnectionResult> results;

    public ResultHolder(Looper looper) {
        this.handler = new Handler(looper);
    }

    public void deliver(final Map<ClientKey<?>, ConnectionResult> results, final ConnectionListener listener) {
        this.results = results;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(results);
            }
        });
    }
}
