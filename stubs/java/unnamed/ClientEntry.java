// Stands in for a Play-services internal: an Api held by a client set, with its result key.
package unnamed;

public class ClientEntry<O> {
    public final Api<?> api;
    public final ClientKey<O> clientKey;

    public ClientEntry(Api<?> api) {
        this.api = api;
        this.clientKey = new ClientKey<O>(api);
    }

    public Api<?> getApi() {
        return api;
    }
}
