// Stand-in for the image-loading library's transition handed to a target with its resource;
// the stand-in loader animates nothing and hands null.
package unnamed;

public interface Transition<R> {
}
