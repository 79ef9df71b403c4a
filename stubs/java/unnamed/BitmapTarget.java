// Stand-in for the image-loading library's custom target: receives the loaded resource, which
// the loader decodes to fit width x height.
package unnamed;

public abstract class BitmapTarget<T> {

    public final int width;
    public final int height;

    public BitmapTarget(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public abstract void onResourceReady(T resource, Transition<? super T> transition);
}
