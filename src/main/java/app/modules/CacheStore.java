/*
 * Holds a context, a store name and a size in public final fields. The constructor stores all
 * three without checking them.
 */
package app.modules;

import android.content.Context;

/** A named store of the given size, kept for a context. */
public class CacheStore {
    public final Context context;
    public final String name;
    public final int size;

    public CacheStore(Context context, String name, int size) {
        this.context = context;
        this.name = name;
        this.size = size;
    }
}
