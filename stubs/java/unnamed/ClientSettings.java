// Stands in for a Play-services internal: the settings a client set shares (granted scopes, pending calls).
package unnamed;

import java.util.Collections;
import java.util.Set;

public class ClientSettings {
    public Set<Scope> scopes = Collections.emptySet();
    public final PendingQueue pendingQueue = new PendingQueue();
}
