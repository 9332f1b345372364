package app.modules;

import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

/**
 * Each get() call resolves the four value providers again and builds a new PageLoader, so nothing
 * is cached here.
 */
public final class PageLoaderModule implements Factory<PageLoader> {
    public final Provider cache1;
    public final Provider cache2;
    public final Provider pageSource;
    public final Provider cacheStore;
    public final Provider dependency;

    public PageLoaderModule(Provider provider1, Provider provider2, Provider pageSourceProvider, Provider cacheStoreProvider, Provider dependencyProvider) {
        cache1 = provider1;
        cache2 = provider2;
        pageSource = pageSourceProvider;
        cacheStore = cacheStoreProvider;
        dependency = dependencyProvider;
    }

    /**
     * Arguments map to the constructor by position, so the second argument fills cache2 whatever
     * its name.
     */
    public static PageLoaderModule create(Provider cacheProvider, Provider dependencyProvider, Provider pageSourceProvider, Provider cacheStoreProvider, Provider dependencyProvider1) {
        return new PageLoaderModule(cacheProvider, dependencyProvider, pageSourceProvider, cacheStoreProvider, dependencyProvider1);
    }

    /**
     * pageSource and cacheStore arrive as Object and are cast here, so a wrong type fails with
     * ClassCastException.
     */
    public static PageLoader newPageLoader(Clock cache, Clock cache21, Object pageSource, Object cacheStore, Provider dependency) {
        return new PageLoader(cache, cache21, (PageSource)pageSource, (CacheStore)cacheStore, dependency);
    }

    @Override
    public PageLoader get() {
        // The last provider is handed over itself, not its value
        return newPageLoader((Clock) cache1.get(), (Clock) cache2.get(), pageSource.get(), cacheStore.get(), dependency);
    }
}
