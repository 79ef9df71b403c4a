// Stand-in for Google Mobile Ads' remote ad loader builder: keeps what it is given; the built
// loader is the configured builder itself.
package unnamed;

import android.os.RemoteException;

public class AdLoaderBuilderProxy {
    public ContentAdListenerAdapter contentAdListener;
    public NativeAdOptionsParcel nativeAdOptions;
    public AdListenerAdapter adListener;

    public void addContentAdListener(ContentAdListenerAdapter listener) throws RemoteException {
        contentAdListener = listener;
    }

    public void setNativeAdOptions(NativeAdOptionsParcel options) throws RemoteException {
        nativeAdOptions = options;
    }

    public void setAdListener(AdListenerAdapter listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderBuilderProxy buildAdLoader() throws RemoteException {
        return this;
    }
}
