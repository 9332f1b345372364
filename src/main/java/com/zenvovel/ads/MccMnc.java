/*
 * Value type pairing a mobile country code with a network code, built by splitting an operator
 * string. Equality and hashing use both fields and accept nulls, so two instances with equal
 * strings are interchangeable.
 */
package com.zenvovel.ads;

import android.telephony.TelephonyManager;

import java.util.Objects;

public final class MccMnc {
    public static final Companion Companion = new Companion();
    /**
     * Shared instance with both codes null, used as the fallback result.
     */
    private static final MccMnc EMPTY = new MccMnc(null, null);
    private final String mcc;
    private final String mnc;

    public MccMnc(String mcc, String mnc) {
        this.mcc = mcc;
        this.mnc = mnc;
    }

    public static final MccMnc getEmpty() {
        return EMPTY;
    }

    public final String getMcc() {
        return mcc;
    }

    public final String getMnc() {
        return mnc;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MccMnc)) {
            return false;
        }
        MccMnc other = (MccMnc) o;
        if (!Objects.equals(mcc, other.mcc)) {
            return false;
        }
        if (!Objects.equals(mnc, other.mnc)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String mcc = this.mcc;
        // Null fields hash as 0, so EMPTY hashes to 0 and ("1", null) hashes to 49 * 31 = 1519.
        int result = (mcc == null ? 0 : mcc.hashCode()) * 31;
        String mnc = this.mnc;
        return result + (mnc != null ? mnc.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "MccMnc(mcc=" + mcc + ", mnc=" + mnc + ")";
    }

    public static final class Companion {
        private Companion() {}

        public final MccMnc getEmpty() {
            return MccMnc.getEmpty();
        }

        // Falls back to EMPTY when the network operator cannot be read or parsed.
        public final MccMnc fromTelephonyManager(TelephonyManager telephonyManager) {
            MccMnc fallback = getEmpty();
            try {
                // A null return makes fromString throw, and the catch below turns that into EMPTY.
                String networkOperator = telephonyManager.getNetworkOperator();
                return MccMnc.Companion.fromString(networkOperator);
            } catch (Throwable e) {
                return fallback;
            }
        }

        // The first three characters are the MCC, the rest is the MNC.
        public final MccMnc fromString(String value) {
            // For "310260" this gives mcc "310" and mnc "260". For "31" it gives mcc "31" and an
            // empty mnc. An empty string yields two empty strings, not EMPTY.
            int mccLength = Math.min(3, value.length());
            String mcc = value.substring(0, mccLength);
            String mnc = value.substring(mccLength);
            return new MccMnc(mcc, mnc);
        }
    }
}
