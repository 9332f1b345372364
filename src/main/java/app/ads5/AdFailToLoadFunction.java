/*
 * Wraps PageLoader.onAdFailToLoad as a Kotlin Function2 callback. invoke casts its two arguments
 * to a location string and an impression error, forwards them to the bound receiver, then returns
 * Unit.
 */
package app.ads5;

import com.chartboost.sdk.internal.Model.CBError;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class AdFailToLoadFunction extends FunctionReferenceImpl
        implements Function2 {
     public AdFailToLoadFunction(Object receiver) {
        // Bound two-argument reference; the receiver must be a PageLoader, or
        // onAdFailToLoad throws ClassCastException.
        super(2, receiver, PageLoader.class, "onAdFailToLoad", "onAdFailToLoad(Ljava/lang/String;Lcom/chartboost/sdk/internal/Model/CBError$CBImpressionError;)V", 0);
    }
@Override
    public Object invoke(Object location, Object error) {
    onAdFailToLoad((String) location, (CBError.CBImpressionError) error);
    return Unit.INSTANCE;
}
public final void onAdFailToLoad(String location, CBError.CBImpressionError adLoadError) {
    // A null error throws here under the name p1, before the receiver is called, while a null
    // location is passed on unchanged.
    Intrinsics.checkNotNullParameter(adLoadError, "p1");
    ((PageLoader) this.receiver).onAdFailToLoad(location, adLoadError);
}
}
