/*
 * Creator that rebuilds slot records from a Parcel when the platform unparcels them.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

final class SlotInfoParcelCreator implements Parcelable.Creator<SlotInfoParcel> {
    @Override
    public SlotInfoParcel createFromParcel(Parcel parcel) {
        // Reads back in the order SlotInfoParcel.writeToParcel writes.
        int type = parcel.readInt();
        int count = parcel.readInt();
        String key = parcel.readString();
        String value = parcel.readString();
        String extra = parcel.readString();
        // Parcel reads are positional: swapping two reads, or two constructor arguments, silently
        // mixes up fields of the same type.
        return new SlotInfoParcel(type, count, key, value, extra);
    }

    @Override
    public SlotInfoParcel[] newArray(int size) {
        // Elements start null; the platform fills them.
        return new SlotInfoParcel[size];
    }
}
