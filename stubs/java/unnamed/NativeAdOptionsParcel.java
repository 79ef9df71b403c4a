// Stand-in for Google Mobile Ads' parcel that carries native ad options to the loader.
package unnamed;

public class NativeAdOptionsParcel {
    public final AdmobNativeAdOptionsWrapper options;

    public NativeAdOptionsParcel(AdmobNativeAdOptionsWrapper options) {
        this.options = options;
    }
}
