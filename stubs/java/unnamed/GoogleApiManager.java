// Stands in for a Play-services internal: the process-wide API manager (handler, per-key entries, connect tasks).
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleApiManager {
    public static final class ManagerEntry<O> {
        public final ClientCallbacks<O> clientCallbacks;

        public ManagerEntry(ClientCallbacks<O> clientCallbacks) {
            this.clientCallbacks = clientCallbacks;
        }
    }

    private static GoogleApiManager instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Map<ClientKey<?>, ManagerEntry<?>> managerEntries = new ConcurrentHashMap<>();

    public static synchronized GoogleApiManager getInstance() {
        if (instance == null) {
            instance = new GoogleApiManager();
        }
        return instance;
    }

    /** A task that, once permitted, connects every entry and hands the results, by key, to its scheduler. */
    public TaskChain createTaskChain(final Collection<ClientConnectionEntry<?>> entries) {
        return new AbstractRateLimitingTask() {
            @Override
            protected Map<ClientKey<?>, ConnectionResult> run() {
                final Map<ClientKey<?>, ConnectionResult> results = new HashMap<>();
                for (final ClientConnectionEntry<?> entry : entries) {
                    results.put(entry.clientKey, entry.connect());
                }
                return results;
            }
        };
    }
}
