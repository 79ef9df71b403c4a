// Stands in for a storage-library internal: a storage root, printed as its url.
package unnamed;

public class FileSystem {
    private final String rootUrl;

    public FileSystem(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public String toString() {
        return rootUrl;
    }
}
