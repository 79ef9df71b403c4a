// Stands in for a Play-services internal: hands a task's results to its callbacks, also to ones added later.
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class TaskScheduler {
    private final List<TaskCallback> callbacks = new ArrayList<>();
    private Map<ClientKey<?>, ConnectionResult> results;

    public void addCallback(TaskCallback callback) {
        final Map<ClientKey<?>, ConnectionResult> done;
        synchronized (this) {
            done = results;
            if (done == null) {
                callbacks.add(callback);
            }
        }
        if (done != null) {
            callback.onComplete(done);
        }
    }

    public void complete(Map<ClientKey<?>, ConnectionResult> results) {
        final List<TaskCallback> waiting;
        synchronized (this) {
            this.results = results;
            waiting = new ArrayList<>(callbacks);
            callbacks.clear();
        }
        for (final TaskCallback callback : waiting) {
            callback.onComplete(results);
        }
    }
}
