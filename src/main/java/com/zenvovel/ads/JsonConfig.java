/*
 * Holds the shared Gson instance, which is created once when the class loads.
 */
package com.zenvovel.ads;

import com.google.gson.Gson;

/** The one Gson the SDK's requests, responses and stored values go through. */
public final class JsonConfig {
    private static final Gson GSON = new Gson();

    private JsonConfig() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
