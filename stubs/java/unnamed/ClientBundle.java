// Stands in for a Play-services internal: the set of clients a provider builds, with the logger they share.
package unnamed;

public final class ClientBundle {
    public final Logger logger;

    public ClientBundle(Logger logger) {
        this.logger = logger;
    }
}
