/*
 * Static-only loader entry point.
 */
package app.ads5;

import errors.ErrorCodes;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Loads an ad unit's ad for a request. No ad server can be had here (the README lists it with the stand-ins),
 * so no ad ever arrives: onFailed hears the unit with a no-fill error.
 */
public final class AdLoadHelper {
    private AdLoadHelper() {
    }

    public static void loadAd(AdUnit unit, Function1 onLoaded, Function2 onFailed, AppRequest request) {
        // Runs onFailed on the calling thread before loadAd returns. onLoaded and request are
        // never touched, so callers must not wait for a later callback.
        onFailed.invoke(unit, new ErrorCodes(ErrorCodes.AdLoadError.NO_AD_FOUND));
    }
}
