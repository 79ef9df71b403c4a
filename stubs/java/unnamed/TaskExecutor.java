// Stands in for a Play-services internal: runs scheduled tasks on a backing executor.
package unnamed;

import java.util.concurrent.Callable;

public class TaskExecutor implements Executor {
    private final java.util.concurrent.Executor backing;

    public TaskExecutor(java.util.concurrent.Executor backing) {
        this.backing = backing;
    }

    @Override
    public void execute(Runnable command) {
        backing.execute(command);
    }

    /** Runs the task on this executor; the returned result completes when it ends. */
    public <T> TaskResult<T> schedule(final Callable<T> task) {
        final TaskResult<T> result = new TaskResult<>();
        execute(new Runnable() {
            @Override
            public void run() {
                try {
                    result.set(task.call(), null);
                } catch (Exception e) {
                    result.set(null, e);
                }
            }
        });
        return result;
    }
}
