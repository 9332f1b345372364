/*
 * Wraps a decoded consent string so the SDK can read its creation time and version, and so
 * IabConsentEncoder can re-encode it from tcString.
 */
package com.zenvovel.ads;

import com.iabtcf.decoder.TCString;

/** An IAB TCF consent string, decoded; an invalid string throws. */
final class ConsentRecord {
    final TCString tcString;

    ConsentRecord(String value) {
        this.tcString = TCString.decode(value);
    }

    /** When the consent was given, in milliseconds since the epoch. */
    long getTimestamp() {
        // getCreated returns an Instant; for example, 1.5 seconds after the epoch becomes 1500.
        return tcString.getCreated().toEpochMilli();
    }

    int getVersion() {
        return tcString.getVersion();
    }
}
