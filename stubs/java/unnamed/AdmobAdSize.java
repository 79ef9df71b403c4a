// Stand-in for Google Mobile Ads' AdSize (banner sizes).
package unnamed;

public class AdmobAdSize {
    public static final AdmobAdSize LARGE_BANNER = new AdmobAdSize();
    public static final AdmobAdSize MEDIUM_RECTANGLE = new AdmobAdSize();
    public static final AdmobAdSize SMART_BANNER = new AdmobAdSize();

    private AdmobAdSize() {
    }
}
