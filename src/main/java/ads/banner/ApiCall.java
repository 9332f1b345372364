/*
 * Bridges AdMob's AdListener to the app's banner code: getAdListener wraps the callback holder and
 * adapter given at construction into a fresh listener on each call.
 */
package ads.banner;

import ads.callback.AdCallbackHolder;
import ads.core.AdError2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/** A banner adapter's AdMob listener: a load goes to the callback holder, a failure to the adapter's tracker. */
public class ApiCall extends AdListenerHolder {
    private final AdCallbackHolder callbackHolder;
    private final AdLoader2 adapter;

    public ApiCall(AdCallbackHolder callbackHolder, AdLoader2 adapter) {
        this.callbackHolder = callbackHolder;
        this.adapter = adapter;
    }

    public AdListener getAdListener() {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                callbackHolder.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                // The LoadAdError is dropped; the reported AdError2 is built from the adapter's
                // config alone, so it tells only the placement.
                adapter.tracker.handleError(AdError2.createError(adapter.config));
            }
        };
    }
}
