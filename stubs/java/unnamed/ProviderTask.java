// Stands in for a Play-services internal: the task that builds a provider's new ClientBundle.
package unnamed;

import java.util.concurrent.Callable;

public final class ProviderTask implements Callable<ClientBundle> {
    private final TaskProvider provider;

    public ProviderTask(TaskProvider provider) {
        this.provider = provider;
    }

    @Override
    public ClientBundle call() {
        provider.logger.debug("Building a client bundle");
        return new ClientBundle(provider.logger);
    }
}
