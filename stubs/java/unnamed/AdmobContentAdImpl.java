// Stand-in for Google Mobile Ads' content ad implementation: a plain placeholder ad whose texts
// are read through its delegate, with one image and a logo in plain colours.
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class AdmobContentAdImpl extends AdmobContentAd {
    public final Delegate delegate = new Delegate();
    public final List<AdmobNativeAd.Image> images = new ArrayList<>();
    public final AdmobImageItem logo = new AdmobImageItem(new ColorDrawable(Color.DKGRAY));

    public AdmobContentAdImpl() {
        images.add(new AdmobImageItem(new ColorDrawable(Color.LTGRAY)));
    }

    @Override
    public String getHeadline() {
        return "Ad title";
    }

    public static class Delegate {
        public String getBody() throws RemoteException {
            return "Ad body";
        }

        public String getCallToAction() throws RemoteException {
            return "Open";
        }

        public String getAdvertiser() throws RemoteException {
            return "Advertiser";
        }
    }
}
