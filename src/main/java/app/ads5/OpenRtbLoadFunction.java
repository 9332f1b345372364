/*
 * Wraps AdUnitLoader's loadOpenRTBAd as a two-argument function bound to one loader, so it can be
 * passed wherever a Function2 is expected; invoke casts its request and params, checks both for
 * null and forwards them.
 */
package app.ads5;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.Unit;

public final class OpenRtbLoadFunction extends FunctionReferenceImpl implements Function2 {

    public OpenRtbLoadFunction(Object receiver) {
        super(2, receiver, AdUnitLoader.class, "loadOpenRTBAd",
                "loadOpenRTBAd(Lcom/chartboost/sdk/internal/AdUnitManager/data/AppRequest;Lcom/chartboost/sdk/internal/AdUnitManager/loaders/LoadParams;)V", 0);
    }

    @Override
    public Object invoke(Object request, Object params) {
        invokeLoadOpenRtbAd((AppRequest) request, (LoadParams) params);
        return Unit.INSTANCE;
    }

    public final void invokeLoadOpenRtbAd(AppRequest request, LoadParams params) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "p0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "p1");
        // The receiver given to the constructor must be an AdUnitLoader, or this cast throws.
        AdUnitLoader.loadOpenRTBAd((AdUnitLoader) receiver, request, params);
    }

}
