/*
 * Callback for an ad load's outcome: a failure with its reason, or a loaded payload.
 */
package app.ads5;

import errors.ErrorCodes;

public interface AdLoadListener {
    void onAdLoadFailed(String responseCode, ErrorCodes.AdLoadError reason);
    void onAdLoaded(String location, AdLoadResult payload);
}
