/*
 * Rebuilds an IconClickFallbackImpl from a list read using IconClickFallback's class loader, and
 * allocates arrays of that type.
 */
package app.ads4;

import android.os.Parcel;
import android.os.Parcelable;

public final class IconClickFallbackCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new IconClickFallbackImpl(parcel.readArrayList(IconClickFallback.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int size) {
        return new IconClickFallbackImpl[size];
    }
}
