/*
 * Provider that yields its ClientBundle asynchronously by scheduling a ProviderTask built from
 * this provider; executor must be a TaskExecutor.
 */
package unnamed;

public final class TaskProvider implements Provider<ClientBundle> {
    public final Executor executor;
    public final Logger logger;

    public TaskProvider(Executor executor, Logger logger) {
        this.executor = executor;
        this.logger = logger;
    }

    @Override
    public final TaskResult<ClientBundle> get() {
        return ((TaskExecutor) executor).schedule(new ProviderTask(this));
    }
}
