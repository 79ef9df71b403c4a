// Stands in for a Play-services internal: the base scopes and the scopes each API asks for.
package unnamed;

import java.util.Map;
import java.util.Set;

public class ResolvedSettings {
    public static class ScopeSet {
        public final Set<Scope> scopes;

        public ScopeSet(Set<Scope> scopes) {
            this.scopes = scopes;
        }
    }

    public final Set<Scope> scopes;
    public final Map<Api<?>, ScopeSet> scopeMap;

    public ResolvedSettings(Set<Scope> scopes, Map<Api<?>, ScopeSet> scopeMap) {
        this.scopes = scopes;
        this.scopeMap = scopeMap;
    }
}
