package app.ads5;

public final class AdFailToLoadFunction extends dk.p_2
        implements ck.p_2 {
     public AdFailToLoadFunction(Object obj) {
        // Bound two-argument reference; obj becomes the receiver and must be a PageLoader, or
        // onAdFailToLoad throws ClassCastException.
        super(2, obj, PageLoader.class, "onAdFailToLoad", "onAdFailToLoad(Ljava/lang/String;Lcom/chartboost/sdk/internal/Model/CBError$CBImpressionError;)V", 0);
    }
@Override
    public Object invoke(Object obj, Object obj2) {
    // Arguments of other types throw ClassCastException here.
    onAdFailToLoad((String) obj, (z5.a_2.b_2) obj2);
    return oj.i0_2.ʻʻˈᵔˋٴᵢﾞٴᵢˎⁱˋיٴᐧˈʻˋˎʻᵔᵔʻʼᵔˎˎʻˋٴﾞᵔﹳٴˎˋʻˎˋʻʼʽיﾞˋᵔⁱʻʼـٴـʼˊᵢיʻᵢˈـʼʽᐧᵔʼˋﾞˈʾٴٴـʻʻᵎٴⁱـʼʻʾʻˎˋﾞˋˋˈᵢˈﾞˋˈˋᐧˑיٴʽ;
}
public final void onAdFailToLoad(String str, z5.a_2.b_2 adLoadError) {
    dk.s_2.ʻʻٴٴᵢﾞʼﾞᵔˎᐧייʻﾞʻˊⁱˋʼיˎˋⁱᵔᵔˋᵎˋיʼʻˑʼיʿˎٴʻٴʾʿʻיˎˈˋʻʿᵔˎٴᵔʻʽᵢˋٴᵎᵢʻᵔיˋʿʾˎᐧᵔـٴᵢיﾞᵢˋˊˎᵔʻˎˈˈˊˎٴˎٴʽـʻᵔˋﾞᐧᵔʾʻʻⁱ(adLoadError, "p1");
    ((PageLoader) this.receiver).onAdFailToLoad(str, adLoadError);
}
}
