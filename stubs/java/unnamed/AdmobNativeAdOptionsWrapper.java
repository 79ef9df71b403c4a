// Stand-in for Google Mobile Ads' NativeAdOptions and its builder.
package unnamed;

public class AdmobNativeAdOptionsWrapper {
    public final AdmobVideoOptions videoOptions;

    private AdmobNativeAdOptionsWrapper(Builder builder) {
        videoOptions = builder.videoOptions;
    }

    public static class Builder {
        /**
         * This is a public field here, while the library's builder sets it through
         * setVideoOptions.
         */
        public AdmobVideoOptions videoOptions;

        public AdmobNativeAdOptionsWrapper build() {
            return new AdmobNativeAdOptionsWrapper(this);
        }
    }
}
