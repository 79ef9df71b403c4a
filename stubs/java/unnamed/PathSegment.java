// Stands in for a storage-library internal: an immutable list of path names; each holds its last name
// and the list before it.
package unnamed;

public final class PathSegment {
    public static final PathSegment EMPTY = new PathSegment(null, null);

    public final String name;
    private final PathSegment before;

    public PathSegment(String name) {
        this(name, EMPTY);
    }

    private PathSegment(String name, PathSegment before) {
        this.name = name;
        this.before = before;
    }

    public boolean isEmpty() {
        return before == null;
    }

    /** The names of this list followed by those of other. */
    public PathSegment append(PathSegment other) {
        return other.isEmpty() ? this : new PathSegment(other.name, append(other.before));
    }

    /** The list without its last name; null for the empty list. */
    public PathSegment parent() {
        return before;
    }

    /** The last name alone; null for the empty list. */
    public PathSegment last() {
        return isEmpty() ? null : new PathSegment(name);
    }
}
