/*
 * A two-argument Kotlin lambda whose invoke casts both arguments and delegates to handleResult.
 * That method passes the unit and the stored CacheKey to AdUnitLoader.handleLoadedUnit and returns
 * Unit.
 */
package app.ads5;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import errors.ErrorCodes;

// Two-argument callback: passes the unit to the loader; the second argument is only null-checked.
public final class ResultHandler extends Lambda implements Function2 {
    
    public final AdUnitLoader adUnitLoader;
    
    public final CacheKey appRequest;
    
    public ResultHandler(AdUnitLoader adUnitLoader, CacheKey appRequest) {
        super(2);
        this.adUnitLoader = adUnitLoader;
        this.appRequest = appRequest;
    }
    
    @Override
    public Object invoke(Object adUnit, Object errorCodes) {
        // Either cast throws ClassCastException if an argument has another type.
        handleResult((AdUnit) adUnit, (ErrorCodes) errorCodes);
        return Unit.INSTANCE;
    }
    
    public final void handleResult(AdUnit adUnit, ErrorCodes errorCodes) {
        Intrinsics.checkParameterIsNotNull(adUnit, "$this$fold");
        // The error codes go no further than this check, yet a null value still throws before the
        // loader is reached.
        Intrinsics.checkParameterIsNotNull(errorCodes, "it");
        AdUnitLoader.handleLoadedUnit(adUnitLoader, adUnit, appRequest);
    }
}
