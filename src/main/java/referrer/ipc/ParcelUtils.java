/*
 * Writes and reads a presence flag followed by the value. A Bundle written by writeBundle has to
 * be read back with Bundle.CREATOR so the two sides agree.
 */
package referrer.ipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** AIDL's way of passing a nullable parcelable: a 0/1 presence flag, then the value. */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            bundle.writeToParcel(parcel, 0);
        }
    }

    /**
     * Reads the flag first. Any nonzero flag builds the value with creator; a zero flag returns
     * null and reads nothing more.
     */
    public static Object readParcelable(Parcel parcel, Parcelable.Creator<?> creator) {
        return parcel.readInt() != 0 ? creator.createFromParcel(parcel) : null;
    }
}
