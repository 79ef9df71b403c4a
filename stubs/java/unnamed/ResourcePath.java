// Stands in for a storage-library internal: a path in a file system, as its list of segments.
package unnamed;

public class ResourcePath {
    public final FileSystem fileSystem;
    public final PathSegment segments;

    public ResourcePath(FileSystem fileSystem, PathSegment segments) {
        this.fileSystem = fileSystem;
        this.segments = segments;
    }
}
