/*
 * Holds string key-value pairs and copies them into a Bundle for a Google ad request.
 */
package com.zenvovel.ads.google.models;

import android.os.Bundle;

import java.util.Map;

/** The key-value parameters the SDK sends along with a Google Ad Manager request. */
public final class GoogleParams {
    private final Map<String, String> values;

    public GoogleParams(Map<String, String> values) {
        this.values = values;
    }

    /**
     * Each call builds a new Bundle. The map is kept as passed, not copied, so changes made to it
     * later show up in bundles built later.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
