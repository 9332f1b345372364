/*
 * The only consent source; Gson writes it as the name IAB.
 */
package com.zenvovel.ads.consent.models;

/** Where a consent string comes from: IAB's Transparency and Consent Framework. */
public enum ConsentSource {
    IAB
}
