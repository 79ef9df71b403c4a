// Stands in for a Play-services internal: a task that runs once it is given a permit and hands its
// results to its scheduler.
package unnamed;

import java.util.Map;

public abstract class AbstractRateLimitingTask implements TaskChain {
    public final TaskScheduler taskScheduler = new TaskScheduler();

    public void onRateLimitPermit() {
        taskScheduler.complete(run());
    }

    protected abstract Map<ClientKey<?>, ConnectionResult> run();
}
