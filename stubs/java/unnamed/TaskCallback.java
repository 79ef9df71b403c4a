// Stands in for a Play-services internal: passes a task's results through a holder to a connection listener.
package unnamed;

import java.util.Map;

public final class TaskCallback {
    private final ResultHolder resultHolder;
    private final ConnectionListener listener;

    public TaskCallback(ResultHolder resultHolder, ConnectionListener listener) {
        this.resultHolder = resultHolder;
        this.listener = listener;
    }

    public void onComplete(Map<ClientKey<?>, ConnectionResult> results) {
        resultHolder.deliver(results, listener);
    }
}
