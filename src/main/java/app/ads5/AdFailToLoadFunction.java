package app.ads5;

import com.chartboost.sdk.internal.Model.CBError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AdFailToLoadFunction extends FunctionReferenceImpl
        implements Function2 {
     public AdFailToLoadFunction(Object obj) {
        // Bound two-argument reference; obj becomes the receiver and must be a PageLoader, or
        // onAdFailToLoad throws ClassCastException.
        super(2, obj, PageLoader.class, "onAdFailToLoad", "onAdFailToLoad(Ljava/lang/String;Lcom/chartboost/sdk/internal/Model/CBError$CBImpressionError;)V", 0);
    }
@Override
    public Object invoke(Object obj, Object obj2) {
    // Arguments of other types throw ClassCastException here.
    onAdFailToLoad((String) obj, (CBError.CBImpressionError) obj2);
    return Unit.INSTANCE;
}
public final void onAdFailToLoad(String str, CBError.CBImpressionError adLoadError) {
    Intrinsics.checkNotNullParameter(adLoadError, "p1");
    ((PageLoader) this.receiver).onAdFailToLoad(str, adLoadError);
}
}
