/*
 * Supplies the ad request that gets loaded for a given ad unit id.
 */
package app.request;

import com.google.android.gms.ads.AdRequest;

/** Builds the AdMob request an ad adapter loads for its ad unit. */
public interface AdSource {
    AdRequest createRequest(String adUnitId);
}
