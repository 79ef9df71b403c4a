// Stands in for a Play-services internal: the pending result of a scheduled task.
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;

public final class TaskResult<T> {
    private final CountDownLatch done = new CountDownLatch(1);
    private T value;
    private Exception error;

    void set(T value, Exception error) {
        this.value = value;
        this.error = error;
        done.countDown();
    }

    /** Waits for the task and returns its value, or throws what it threw. */
    public T get() throws InterruptedException, ExecutionException {
        done.await();
        if (error != null) {
            throw new ExecutionException(error);
        }
        return value;
    }
}
