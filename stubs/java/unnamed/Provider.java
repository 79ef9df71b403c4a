// Stands in for a Play-services internal: provides a value as a pending task result.
package unnamed;

public interface Provider<T> {
    TaskResult<T> get();
}
