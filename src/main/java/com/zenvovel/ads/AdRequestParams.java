/*
 * Copies bundle parameters onto an Ad Manager request builder as custom targeting, and returns the
 * same builder so calls can chain.
 */
package com.zenvovel.ads;

import android.os.Bundle;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

/** Puts the SDK's Google parameters on an Ad Manager request as custom targeting. */
final class AdRequestParams {

    private AdRequestParams() {
    }

    /** Each bundle entry becomes one key-value pair; a null bundle leaves the builder as it is. */
    static AdManagerAdRequest.Builder applyParams(AdManagerAdRequest.Builder builder, Bundle params) {
        if (params != null) {
            for (String key : params.keySet()) {
                // String.valueOf turns a null value into the text "null" and any other value into
                // its toString, so 3 becomes "3".
                builder.addCustomTargeting(key, String.valueOf(params.get(key)));
            }
        }
        return builder;
    }
}
