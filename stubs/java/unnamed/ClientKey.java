// Stands in for a Play-services internal: the key under which a client's connection result is kept, one per Api.
package unnamed;

public final class ClientKey<O> {
    public final Api<?> api;

    public ClientKey(Api<?> api) {
        this.api = api;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ClientKey && ((ClientKey<?>) other).api == api;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(api);
    }
}
