package com.zenvovel.ads;

import com.zenvovel.ads.consent.models.ConsentData;

import binding.JsonName;
import checks.ParameterChecks;

/**
 * Each field is serialized under its JsonName key, so Java fields can be renamed without changing
 * the request payload.
 */
public final class ConsentRequest {

    @JsonName("assetKey")
    private final String assetKey;

    @JsonName("auid")
    private final String auid;

    @JsonName("consent")
    private final ConsentData consent;

    @JsonName("udid")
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
        if (!ParameterChecks.areEqual(assetKey, consentRequest.assetKey))
            return false;
        if (!ParameterChecks.areEqual(auid, consentRequest.auid))
            return false;
        if (!ParameterChecks.areEqual(consent, consentRequest.consent))
            return false;
        if (!ParameterChecks.areEqual(udid, consentRequest.udid))
            return false;
        return true;
    }

    /**
     * Uses the same four fields as equals, which equal objects need in order to hash alike.
     */
    @Override
    public int hashCode() {
        // Only udid may be null here; assetKey, auid and consent are dereferenced directly.
        int hashCode = assetKey.hashCode();
        int hashCode2 = auid.hashCode();
        int hashCode3 = consent.hashCode();
        String str = udid;
        // Standard 31-multiplier fold; a null udid contributes 0.
        return (((((hashCode * 31) + hashCode2) * 31) + hashCode3) * 31) + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        String str = assetKey;
        String str2 = auid;
        ConsentData consentData = consent;
        String str3 = udid;
        return "ConsentRequest(assetKey=" + str + ", auid=" + str2 + ", consent=" + consentData + ", udid=" + str3 + ")";
    }

}
