/*
 * Abstract loader whose preparation and loading steps are protected hooks. Each hook is mirrored
 * by a public static method that takes the loader as its first argument and calls the hook on it,
 * so callbacks outside the class hierarchy can reach the hooks.
 */
package app.ads5;

/**
 * Loads the ad units that requests name. The loading is done by implementations; the static
 * forms are the accessors its callbacks (FinishAction, ResultHandler, the load function references)
 * go through, each passing on to the loader's own method.
 */
public abstract class AdUnitLoader {
    /**
     * Already public, so it has no static form; result is the ErrorCodes enum in AdLoadResult, not
     * errors.ErrorCodes.
     */
    public abstract void finish(CacheKey request, AdLoadResult.ErrorCodes result);

    protected abstract void prepare(CacheKey request);

    protected abstract void prepareAd(AdUnit unit, CacheKey request);

    protected abstract void handleLoadedUnit(AdUnit unit, CacheKey request);

    protected abstract void loadAdGet(AppRequest request, LoadParams params);

    protected abstract void loadOpenRTBAd(AppRequest request, LoadParams params);

    /**
     * The static and instance forms share a name but differ in arguments, so calls resolve without
     * clash. A null loader throws NullPointerException here, before any hook runs.
     */
    public static void prepare(AdUnitLoader loader, CacheKey request) {
        loader.prepare(request);
    }

    public static void prepareAd(AdUnitLoader loader, AdUnit unit, CacheKey request) {
        loader.prepareAd(unit, request);
    }

    public static void handleLoadedUnit(AdUnitLoader loader, AdUnit unit, CacheKey request) {
        loader.handleLoadedUnit(unit, request);
    }

    public static void loadAdGet(AdUnitLoader loader, AppRequest request, LoadParams params) {
        loader.loadAdGet(request, params);
    }

    public static void loadOpenRTBAd(AdUnitLoader loader, AppRequest request, LoadParams params) {
        loader.loadOpenRTBAd(request, params);
    }
}
