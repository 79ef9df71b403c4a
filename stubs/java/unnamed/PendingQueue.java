// Stands in for a Play-services internal: the calls still waiting for a result.
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PendingQueue {
    public final Set<ApiCall<?, ?>> queue = Collections.synchronizedSet(new HashSet<ApiCall<?, ?>>());
    public final ResultSetter setter = new ResultSetter(queue);
}
