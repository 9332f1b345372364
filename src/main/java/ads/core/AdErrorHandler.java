/*
 * Single-method sink that RewardedAdListener sends failed loads to as AdError2 values.
 */
package ads.core;

/** Handles an ad that failed to load. */
public interface AdErrorHandler {
    void handleError(AdError2 error);
}
