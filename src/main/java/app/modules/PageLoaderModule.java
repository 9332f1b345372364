/*
 * Builds a PageLoader from two clocks, a page source and a cache store, each read from its own
 * provider on every get call, which constructs a new loader each time. A fifth provider is passed
 * through unread, so any value it supplies is obtained by the loader rather than by this factory.
 */
package app.modules;

import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class PageLoaderModule implements Factory<PageLoader> {
    public final Provider clock;
    public final Provider otherClock;
    public final Provider pageSource;
    public final Provider cacheStore;
    public final Provider dependency;

    public PageLoaderModule(Provider clockProvider, Provider otherClockProvider, Provider pageSourceProvider, Provider cacheStoreProvider, Provider dependencyProvider) {
        clock = clockProvider;
        otherClock = otherClockProvider;
        pageSource = pageSourceProvider;
        cacheStore = cacheStoreProvider;
        dependency = dependencyProvider;
    }

    public static PageLoaderModule create(Provider clockProvider, Provider otherClockProvider, Provider pageSourceProvider, Provider cacheStoreProvider, Provider dependencyProvider) {
        return new PageLoaderModule(clockProvider, otherClockProvider, pageSourceProvider, cacheStoreProvider, dependencyProvider);
    }

    /**
     * The page source and cache store arrive as Object and are cast here, so a provider yielding
     * the wrong type fails at this cast with ClassCastException rather than in get.
     */
    public static PageLoader newPageLoader(Clock clock, Clock otherClock, Object pageSource, Object cacheStore, Provider dependency) {
        return new PageLoader(clock, otherClock, (PageSource)pageSource, (CacheStore)cacheStore, dependency);
    }

    @Override
    public PageLoader get() {
        // The last provider is handed over itself, not its value
        return newPageLoader((Clock) clock.get(), (Clock) otherClock.get(), pageSource.get(), cacheStore.get(), dependency);
    }
}
