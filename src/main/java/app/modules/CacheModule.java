/*
 * Builds a CacheStore from a context, a name and a size, each read from its own provider; every
 * get call reads all three providers again and constructs a new store.
 */
package app.modules;

import android.content.Context;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class CacheModule implements Factory<CacheStore> {
    public final Provider contextProvider;
    public final Provider nameProvider;
    public final Provider sizeProvider;

    public CacheModule(Provider contextProvider, Provider nameProvider, Provider sizeProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.sizeProvider = sizeProvider;
    }

    public static CacheModule create(Provider context, Provider name, Provider size) {
        return new CacheModule(context, name, size);
    }

    public static CacheStore newCacheStore(Context context, String cacheName, int cacheSize) {
        return new CacheStore(context, cacheName, cacheSize);
    }

    @Override
    public CacheStore get() {
        // The size is cast to Integer and unboxed to int, so a null size throws
        // NullPointerException and a value of another type throws ClassCastException.
        return newCacheStore((Context) contextProvider.get(), (String) nameProvider.get(), (Integer) sizeProvider.get());
    }
}
