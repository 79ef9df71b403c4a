// Stands in for a Play-services internal: records a connection's results in its ClientConnectionManager.
package unnamed;

import java.util.Map;

public final class ConnectionListener {
    private final ClientConnectionManager manager;
    private final Runnable whenDone;

    /** whenDone, if not null, runs after the results are recorded. */
    public ConnectionListener(ClientConnectionManager manager, Runnable whenDone) {
        this.manager = manager;
        this.whenDone = whenDone;
    }

    public void onComplete(Map<ClientKey<?>, ConnectionResult> results) {
        manager.lock.lock();
        try {
            // A disconnect since the connect drops these results.
            if (!manager.connecting) {
                return;
            }
            manager.lastResults = results;
            manager.failureResult = ClientConnectionManager.computeFailureResult(manager);
            ClientConnectionManager.updateScopes(manager);
            manager.connecting = false;
            manager.condition.signalAll();
        } finally {
            manager.lock.unlock();
        }
        if (whenDone != null) {
            whenDone.run();
        }
    }
}
