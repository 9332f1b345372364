package app.ads5;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

// Success callback: stores the unit id on the request, prepares the unit and finishes the request.
public final class FinishAction extends Lambda implements Function1 {
    
    public final CacheKey val$appRequest;
    
    public final AdUnitLoader val$adUnitLoader;
    
    public FinishAction(CacheKey $appRequest, AdUnitLoader $receiver) {
        // Arity 1 matches invoke taking a single argument.
        super(1);
        this.val$appRequest = $appRequest;
        this.val$adUnitLoader = $receiver;
    }
    
    @Override
    public Object invoke(Object p1) {
        finishSuccess((AdUnit) p1);
        return Unit.INSTANCE;
    }
    
    public final void finishSuccess(AdUnit $receiver) {
        Intrinsics.checkParameterIsNotNull($receiver, "$this$fold");
        // Runs before the three calls below, so the request already holds this unit's id when it
        // is prepared and finished.
        val$appRequest.setAdUnitId($receiver.getId());
        AdUnitLoader.prepare(val$adUnitLoader, val$appRequest);
        AdUnitLoader.prepareAd(val$adUnitLoader, $receiver, val$appRequest);
        // Success is reported only after both prepare calls have returned.
        val$adUnitLoader.finish(val$appRequest, AdLoadResult.ErrorCodes.FINISH_SUCCESS);
    }
}
