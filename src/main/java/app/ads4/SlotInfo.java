/*
 * Abstract immutable record of a type, a count and three strings. It declares Parcelable, so a
 * concrete subclass writes these fields to a Parcel and a creator reads them back. No field is
 * checked, and the strings may be null.
 */
package app.ads4;

import android.os.Parcelable;

public abstract class SlotInfo implements Parcelable {
    private final int type;
    private final int count;
    private final String key;
    private final String value;
    private final String extra;

    public SlotInfo(int type, int count, String key, String value, String extra) {
        this.type = type;
        this.count = count;
        this.key = key;
        this.value = value;
        this.extra = extra;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public String getExtra() {
        return extra;
    }
}
