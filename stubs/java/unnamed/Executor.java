// Stands in for a Play-services internal: the executor type a provider is given.
package unnamed;

public interface Executor extends java.util.concurrent.Executor {
}
