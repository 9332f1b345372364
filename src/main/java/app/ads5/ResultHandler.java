package app.ads5;

import ck.Function2;
import dk.Lambda;
import dk.ParameterChecks;
import oj.Unit;
import z5.ErrorCodes;

// Two-argument callback: passes the unit to the loader; the second argument is only null-checked.
public final class ResultHandler extends Lambda implements Function2 {
    
    public final AdUnitLoader val$adUnitLoader;
    
    public final CacheKey val$appRequest;
    
    public ResultHandler(AdUnitLoader $receiver, CacheKey $appRequest) {
        // Arity 2 matches invoke taking two arguments.
        super(2);
        this.val$adUnitLoader = $receiver;
        this.val$appRequest = $appRequest;
    }
    
    @Override
    public Object invoke(Object p1, Object p2) {
        // Arguments must be an AdUnit and an ErrorCodes; any other type throws ClassCastException
        // before handling starts.
        handleResult((AdUnit) p1, (ErrorCodes) p2);
        return Unit.INSTANCE;
    }
    
    public final void handleResult(AdUnit $receiver, ErrorCodes errorCodes) {
        // A null unit throws here, before the loader is touched.
        ParameterChecks.checkParameterIsNotNull($receiver, "$this$fold");
        ParameterChecks.checkParameterIsNotNull(errorCodes, "it");
        AdUnitLoader.handleLoadedUnit(val$adUnitLoader, $receiver, val$appRequest);
    }
}
