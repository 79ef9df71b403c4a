// Stand-in for Google Mobile Ads' AdRequest and its builder; requestData is what a load sends.
package unnamed;

import android.os.Bundle;

public class AdmobAdRequest {
    public final Bundle requestData = new Bundle();

    private AdmobAdRequest() {
    }

    public static class Builder {
        public AdmobAdRequest build() {
            return new AdmobAdRequest();
        }
    }
}
