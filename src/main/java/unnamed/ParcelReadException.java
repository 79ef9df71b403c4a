/*
 * Runtime exception whose message appends the parcel's read position and data size.
 */
package unnamed;

import android.os.Parcel;

public class ParcelReadException extends RuntimeException {
    public ParcelReadException(String detailMessage, Parcel parcel) {
        super(detailMessage + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
