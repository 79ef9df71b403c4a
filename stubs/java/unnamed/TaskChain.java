// Stands in for a Play-services internal: a chain of connection tasks.
package unnamed;

public interface TaskChain {
}
