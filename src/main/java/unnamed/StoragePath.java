/*
 * Path of named segments under a file system. Its string form is the file system's string followed
 * by each segment name, URL-encoded and joined with '/'. child validates a name and returns a new
 * path wrapping the appended segment. equals and hashCode both use that string form, so paths
 * match exactly when their encoded strings do.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StoragePath extends ResourcePath {
    public StoragePath(FileSystem fileSystem, PathSegment segment) {
        super(fileSystem, segment);
    }

    public StoragePath child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }

        // The first segment is checked with the root rules, and every later one with the child
        // rules.
        if (segments.isEmpty()) {
            PathValidator.validateRoot(pathString);
        } else {
            PathValidator.validateChild(pathString);
        }

        PathSegment segment = segments.append(new PathSegment(pathString));
        return new StoragePath(fileSystem, segment);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof StoragePath
                && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    /**
     * Recurses through the parent segments; a path with no parent segment prints only the file
     * system. Example: segments "a b" then "c" give the file system string followed by "/a%20b/c".
     */
    @Override
    public String toString() {
        StoragePath parent;
        PathSegment lastParentSegment = segments.parent();
        if (lastParentSegment != null) {
            parent = new StoragePath(fileSystem, lastParentSegment);
        } else {
            parent = null;
        }

        if (parent == null) {
            return fileSystem.toString();
        } else {
            String encodedName;
            try {
                // URLEncoder maps " " to "+", so spaces are replaced with "%20".
                encodedName = URLEncoder.encode(getKey(), "UTF-8").replace("+", "%20");
            } catch (UnsupportedEncodingException ex) {
                throw new StorageException("Failed to URLEncode key: " + getKey(), ex);
            }

            return parent.toString() + '/' + encodedName;
        }
    }

    /**
     * Null for a path with no segments; otherwise the name of the last segment.
     */
    public String getKey() {
        if (segments.isEmpty()) {
            return null;
        } else {
            return segments.last().name;
        }
    }
}
