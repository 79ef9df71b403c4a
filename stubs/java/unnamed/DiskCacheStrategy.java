// Stand-in for the image-loading library's disk cache strategy; the stand-in loader keeps no
// cache, so NONE is what it always does.
package unnamed;

public enum DiskCacheStrategy {
    NONE
}
