// Stand-in for Google Mobile Ads' VideoOptions and its builder.
package unnamed;

public class AdmobVideoOptions {
    public final boolean startMuted;

    /** The second argument is unused. */
    public AdmobVideoOptions(Builder builder, Object unused) {
        startMuted = builder.startMuted;
    }

    public static class Builder {
        public boolean startMuted = true;
    }
}
