// Stands in for a Play-services internal: an API handed to a connection manager.
package unnamed;

public class ApiEntry {
    public final Api<?> api;

    public ApiEntry(Api<?> api) {
        this.api = api;
    }
}
