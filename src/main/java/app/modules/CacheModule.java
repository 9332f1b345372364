package app.modules;

import android.content.Context;
import inject.DependencyProvider;
import factory.Supplier2;

/**
 * Each get() call builds a new CacheStore from the three providers' current values.
 */
public final class CacheModule implements Supplier2<CacheStore> {
    public final DependencyProvider contextProvider;
    public final DependencyProvider nameProvider;
    public final DependencyProvider sizeProvider;

    public CacheModule(DependencyProvider contextProvider1, DependencyProvider nameProvider, DependencyProvider sizeProvider1) {
        contextProvider = contextProvider1;
        this.nameProvider = nameProvider;
        sizeProvider = sizeProvider1;
    }

    public static CacheModule create(DependencyProvider context, DependencyProvider name, DependencyProvider size) {
        return new CacheModule(context, name, size);
    }

    public static CacheStore newCacheStore(Context context, String cacheName, int cacheSize) {
        return new CacheStore(context, cacheName, cacheSize);
    }

    @Override
    public CacheStore get() {
        // The size is unboxed to int, so a null size throws NullPointerException, and wrong types
        // throw ClassCastException.
        return newCacheStore((Context) contextProvider.get(), (String) nameProvider.get(), (Integer) sizeProvider.get());
    }
}
