/*
 * Parcelable form of SlotInfo. writeToParcel writes two ints and then three strings, so
 * SlotInfoParcelCreator has to read them back in exactly that order.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class SlotInfoParcel extends SlotInfo {
    public static final Parcelable.Creator<SlotInfoParcel> CREATOR = new SlotInfoParcelCreator();

    public SlotInfoParcel(int type, int count, String key, String value, String extra) {
        super(type, count, key, value, extra);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order is type, count, key, value, extra; reordering these writes misaligns every
        // later read.
        parcel.writeInt(getType());
        parcel.writeInt(getCount());
        parcel.writeString(getKey());
        parcel.writeString(getValue());
        parcel.writeString(getExtra());
    }
}
