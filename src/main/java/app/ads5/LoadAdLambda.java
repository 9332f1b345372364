/*
 * Holds one request and one loader; when invoked with an ad unit, it starts that unit's load
 * through AdLoadHelper, giving it a finish action and a result handler built from the same pair.
 */
package app.ads5;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

// Receiver lambda for loadAd: passes the ad unit on together with its finish and result callbacks.
public final class LoadAdLambda extends Lambda implements Function1 {

    public final AppRequest appRequest;
    public final AdUnitLoader adUnitLoader;

    public LoadAdLambda(AppRequest appRequest, AdUnitLoader adUnitLoader) {
        super(1);
        this.appRequest = appRequest;
        this.adUnitLoader = adUnitLoader;
    }

    @Override
    public Object invoke(Object obj) {
        // Any argument that is not an AdUnit throws ClassCastException before the load starts.
        loadAdRequest((AdUnit)obj);
        return Unit.INSTANCE;
    }

    public final void loadAdRequest(AdUnit adUnit) {
        // A null unit fails here, before either callback object is created.
        Intrinsics.checkNotNullParameter(adUnit, "$this$loadAd");
        AdLoadHelper.loadAd(adUnit, new FinishAction(appRequest, adUnitLoader), new ResultHandler(adUnitLoader, appRequest), appRequest);
    }
}
