/*
 * Bundles two clocks, a PageSource, a CacheStore and a Provider in public final fields, each set
 * once by the constructor.
 */
package app.modules;

import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

/** Loads pages from its store, timed by two clocks; the last provider is asked only when needed. */
public class PageLoader {
    public final Clock clock;
    public final Clock otherClock;
    public final PageSource pageSource;
    public final CacheStore cacheStore;
    /**
     * A raw javax.inject.Provider. The constructor stores it without calling get, so nothing is
     * created at construction time.
     */
    public final Provider dependency;

    public PageLoader(Clock clock, Clock otherClock, PageSource pageSource, CacheStore cacheStore, Provider dependency) {
        this.clock = clock;
        this.otherClock = otherClock;
        this.pageSource = pageSource;
        this.cacheStore = cacheStore;
        this.dependency = dependency;
    }
}
