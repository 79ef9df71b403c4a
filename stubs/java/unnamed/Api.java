// Stands in for a Play-services internal: an API description (builder and client key) and its client types.
package unnamed;

public final class Api<O> {
    /** Any client that an ApiCall can run on. */
    public interface AnyClient {
    }

    /** A client that connects to its service. */
    public interface ClientImpl extends AnyClient {
        boolean isSignIn();

        ConnectionResult connect();
    }

    /** Identifies the client of an API; compared by identity. */
    public static final class ApiClientKey<C extends ClientImpl> {
    }

    public static class ClientBuilder<T extends ClientImpl, O> {
        /** Every builder has the same, highest priority. */
        public int getPriority() {
            return Integer.MAX_VALUE;
        }
    }

    public final String name;
    public final ClientBuilder<?, O> builder;
    private final ApiClientKey<?> clientKey;

    public Api(String name, ClientBuilder<?, O> builder, ApiClientKey<?> clientKey) {
        this.name = name;
        this.builder = builder;
        this.clientKey = clientKey;
    }

    public ApiClientKey<?> getClientKey() {
        return clientKey;
    }
}
