package app.modules;

import cache.Cache2;
import inject.DependencyProvider;
import factory.Supplier2;

/**
 * Each get() call resolves the four value providers again and builds a new PageLoader, so nothing
 * is cached here.
 */
public final class PageLoaderModule implements Supplier2<PageLoader> {
    public final DependencyProvider cache1;
    public final DependencyProvider cache2;
    public final DependencyProvider pageSource;
    public final DependencyProvider cacheStore;
    public final DependencyProvider dependency;

    public PageLoaderModule(DependencyProvider provider1, DependencyProvider provider2, DependencyProvider pageSourceProvider, DependencyProvider cacheStoreProvider, DependencyProvider dependencyProvider) {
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
    public static PageLoaderModule create(DependencyProvider cacheProvider, DependencyProvider dependencyProvider, DependencyProvider pageSourceProvider, DependencyProvider cacheStoreProvider, DependencyProvider dependencyProvider1) {
        return new PageLoaderModule(cacheProvider, dependencyProvider, pageSourceProvider, cacheStoreProvider, dependencyProvider1);
    }

    /**
     * pageSource and cacheStore arrive as Object and are cast here, so a wrong type fails with
     * ClassCastException.
     */
    public static PageLoader newPageLoader(Cache2 cache, Cache2 cache21, Object pageSource, Object cacheStore, DependencyProvider dependency) {
        return new PageLoader(cache, cache21, (PageSource)pageSource, (CacheStore)cacheStore, dependency);
    }

    @Override
    public PageLoader get() {
        // The last provider is handed over itself, not its value
        return newPageLoader((Cache2) cache1.get(), (Cache2) cache2.get(), pageSource.get(), cacheStore.get(), dependency);
    }
}
