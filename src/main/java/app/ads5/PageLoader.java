/*
 * Single callback taking the location and the Chartboost impression error of a failed load.
 */
package app.ads5;

import com.chartboost.sdk.internal.Model.CBError;

/** Hears that an ad failed to load at a location. */
public interface PageLoader {
    void onAdFailToLoad(String location, CBError.CBImpressionError error);
}
