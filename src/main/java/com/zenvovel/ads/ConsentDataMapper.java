/*
 * Builds ConsentData from a ConsentRecord, pairing its timestamp and version with the
 * IabConsentEncoder string and always tagging the source as IAB; parseConsentData first wraps a
 * raw string in a ConsentRecord.
 */
package com.zenvovel.ads;

import com.zenvovel.ads.consent.models.ConsentData;
import com.zenvovel.ads.consent.models.ConsentSource;

public final class ConsentDataMapper {

    public static final ConsentDataMapper INSTANCE = new ConsentDataMapper();

    public final ConsentData toConsentData(ConsentRecord consent) {
        return new ConsentData(consent.getTimestamp(), IabConsentEncoder.encode(consent), consent.getVersion(),
                ConsentSource.IAB);
    }

    public final ConsentData parseConsentData(String value) {
        return toConsentData(new ConsentRecord(value));
    }

    private ConsentDataMapper() {}
}
