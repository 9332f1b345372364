/*
 * An immutable consent record whose four fields Gson writes under their SerializedName keys. It
 * has no getters, so Gson reads the fields by reflection.
 */
package com.zenvovel.ads.consent.models;

import com.google.gson.annotations.SerializedName;

/** A user's consent as the SDK sends it: when it was given, the consent string, its version and source. */
public final class ConsentData {
    @SerializedName("timestamp")
    private final long timestamp;
    @SerializedName("consent")
    private final String consent;
    @SerializedName("version")
    private final int version;
    @SerializedName("source")
    private final ConsentSource source;

    public ConsentData(long timestamp, String consent, int version, ConsentSource source) {
        this.timestamp = timestamp;
        this.consent = consent;
        this.version = version;
        this.source = source;
    }
}
