// Stands in for a storage-library internal: checks a name before it joins a path.
package unnamed;

public final class PathValidator {
    public static void validateRoot(String name) {
        validate(name, "root");
    }

    public static void validateChild(String name) {
        validate(name, "child");
    }

    private static void validate(String name, String kind) {
        if (name.isEmpty() || name.contains("/") || name.equals(".") || name.equals("..")) {
            throw new StorageException("Invalid " + kind + " name: '" + name + "'");
        }
    }
}
