// Stand-in for Google Mobile Ads' NativeAd and its Image.
package unnamed;

public abstract class AdmobNativeAd {
    public abstract static class Image {
    }
}
