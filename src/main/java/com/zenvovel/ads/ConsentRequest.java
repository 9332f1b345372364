/*
 * Holds the four values of a consent request as a value object, with Gson writing each field under
 * its fixed key. equals compares all four fields and returns early at the first one that differs.
 * hashCode combines the same fields, so equal requests hash alike.
 */
package com.zenvovel.ads;

import com.zenvovel.ads.consent.models.ConsentData;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

/**
 * Each field is serialized under its @SerializedName key, so Java fields can be renamed without changing
 * the request payload.
 */
public final class ConsentRequest {

    @SerializedName("assetKey")
    private final String assetKey;

    @SerializedName("auid")
    private final String auid;

    @SerializedName("consent")
    private final ConsentData consent;

    @SerializedName("udid")
    private final String udid;

    public ConsentRequest(
            String assetKey,
            String auid,
            ConsentData consent,
            String udid
    ) {
        this.assetKey = assetKey;
        this.auid = auid;
        this.consent = consent;
        this.udid = udid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof ConsentRequest))
            return false;

        ConsentRequest consentRequest = (ConsentRequest) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals.
        if (!Intrinsics.areEqual(assetKey, consentRequest.assetKey))
            return false;
        if (!Intrinsics.areEqual(auid, consentRequest.auid))
            return false;
        if (!Intrinsics.areEqual(consent, consentRequest.consent))
            return false;
        if (!Intrinsics.areEqual(udid, consentRequest.udid))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // hashCode expects assetKey, auid and consent to be non-null; only udid may be null, and
        // it then contributes 0.
        int assetKeyHash = assetKey.hashCode();
        int auidHash = auid.hashCode();
        int consentHash = consent.hashCode();
        String udid = this.udid;
        // Field hashes 1, 2 and 3 with a null udid give ((1*31+2)*31+3)*31+0 = 31806.
        return (((((assetKeyHash * 31) + auidHash) * 31) + consentHash) * 31) + (udid == null ? 0 : udid.hashCode());
    }

    @Override
    public String toString() {
        return "ConsentRequest(assetKey=" + assetKey + ", auid=" + auid + ", consent=" + consent + ", udid=" + udid + ")";
    }

}
