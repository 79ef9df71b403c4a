// Stand-in for Google Mobile Ads' client registry, whose factory makes ad loader builders.
package unnamed;

import android.content.Context;

public class AdsClientRegistry {
    public static final AdsClientRegistry instance = new AdsClientRegistry();

    public final ClientFactory clientFactory = new ClientFactory();

    public static class ClientFactory {
        public AdLoaderBuilderProxy createAdLoaderBuilder(Context context, String adUnitId,
                                                          MediationAdapterFactory adapterFactory) {
            return new AdLoaderBuilderProxy();
        }
    }
}
