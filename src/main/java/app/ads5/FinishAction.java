/*
 * A one-argument Kotlin lambda whose invoke casts its argument to AdUnit and delegates to
 * finishSuccess. That method updates the CacheKey it holds, then calls three AdUnitLoader steps in
 * a fixed order.
 */
package app.ads5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

// Success callback: stores the unit id on the request, prepares the unit and finishes the request.
public final class FinishAction extends Lambda implements Function1 {
    
    public final CacheKey appRequest;
    
    public final AdUnitLoader adUnitLoader;
    
    public FinishAction(CacheKey appRequest, AdUnitLoader adUnitLoader) {
        super(1);
        this.appRequest = appRequest;
        this.adUnitLoader = adUnitLoader;
    }
    
    @Override
    public Object invoke(Object adUnit) {
        // The cast throws ClassCastException if the argument is not an AdUnit.
        finishSuccess((AdUnit) adUnit);
        return Unit.INSTANCE;
    }
    
    public final void finishSuccess(AdUnit adUnit) {
        // A null unit throws here, before the request is changed.
        Intrinsics.checkParameterIsNotNull(adUnit, "$this$fold");
        // Set first, so each later loader call receives the request already carrying this unit's
        // id.
        appRequest.setAdUnitId(adUnit.getId());
        AdUnitLoader.prepare(adUnitLoader, appRequest);
        AdUnitLoader.prepareAd(adUnitLoader, adUnit, appRequest);
        // Finishing comes last, after both prepare steps have run.
        adUnitLoader.finish(appRequest, AdLoadResult.ErrorCodes.FINISH_SUCCESS);
    }
}
