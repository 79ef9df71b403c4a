// Stands in for a Play-services internal: takes a call out of the pending queue once it has its result.
package unnamed;

import java.util.Set;

public class ResultSetter {
    private final Set<ApiCall<?, ?>> queue;

    public ResultSetter(Set<ApiCall<?, ?>> queue) {
        this.queue = queue;
    }

    public void release(ApiCall<?, ?> call) {
        queue.remove(call);
    }
}
