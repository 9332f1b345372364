/*
 * Turns a decoded ConsentRecord back into consent-string text by building an encoder from its
 * TCString.
 */
package com.zenvovel.ads;

import com.iabtcf.encoder.TCStringEncoder;

/** Encodes a consent record back into an IAB TCF consent string. */
final class IabConsentEncoder {

    private IabConsentEncoder() {
    }

    static String encode(ConsentRecord record) {
        return TCStringEncoder.newBuilder(record.tcString).encode();
    }
}
