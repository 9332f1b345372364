/*
 * Pulls the technology-specific signal values out of a platform CellSignalStrength. Each reader
 * checks the concrete subclass, casts to it, and passes the raw reading through value, which maps
 * the platform's unavailable marker to null. A strength of any other technology gives null, and a
 * null strength does too, because instanceof is false for null.
 */
package com.zenvovel.ads;

import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;

import com.zenvovel.ads.network.models.CellNetworkType;

/**
 * The readings that only some radio technologies give. Each is null for a technology without it
 * and where the platform reports it unavailable.
 */
final class CellSignalReader {

    private CellSignalReader() {
    }

    /**
     * For example, an LTE RSRP of -95 stays -95, while CellInfo.UNAVAILABLE becomes null, so
     * callers cannot mistake the marker for a reading.
     */
    private static Integer value(int reading) {
        return reading == CellInfo.UNAVAILABLE ? null : reading;
    }

    static Integer readRssi(CellSignalStrength strength) {
        // A strength belongs to only one subclass, so testing LTE before GSM only decides which
        // getter is used.
        if (strength instanceof CellSignalStrengthLte) {
            return value(((CellSignalStrengthLte) strength).getRssi());
        }
        return strength instanceof CellSignalStrengthGsm ? value(((CellSignalStrengthGsm) strength).getRssi()) : null;
    }

    static Integer readRsrp(CellSignalStrength strength) {
        if (strength instanceof CellSignalStrengthLte) {
            return value(((CellSignalStrengthLte) strength).getRsrp());
        }
        // For NR, the SS-RSRP is reported as the RSRP.
        return strength instanceof CellSignalStrengthNr ? value(((CellSignalStrengthNr) strength).getSsRsrp()) : null;
    }

    static Integer readRsrq(CellSignalStrength strength) {
        if (strength instanceof CellSignalStrengthLte) {
            return value(((CellSignalStrengthLte) strength).getRsrq());
        }
        // For NR, the SS-RSRQ is reported as the RSRQ.
        return strength instanceof CellSignalStrengthNr ? value(((CellSignalStrengthNr) strength).getSsRsrq()) : null;
    }

    /** The signal-to-noise ratio of the given technology: LTE's RSSNR, NR's SS-SINR, CDMA's EV-DO SNR. */
    static Integer readSnr(CellSignalStrength strength, CellNetworkType networkType) {
        // The reported network type and the strength's class must both match. An LTE strength
        // reported under another network type gives null.
        if (networkType == CellNetworkType.LTE && strength instanceof CellSignalStrengthLte) {
            return value(((CellSignalStrengthLte) strength).getRssnr());
        }
        if (networkType == CellNetworkType.NR && strength instanceof CellSignalStrengthNr) {
            return value(((CellSignalStrengthNr) strength).getSsSinr());
        }
        if (networkType == CellNetworkType.CDMA && strength instanceof CellSignalStrengthCdma) {
            return value(((CellSignalStrengthCdma) strength).getEvdoSnr());
        }
        return null;
    }

    static Integer readCqi(CellSignalStrength strength) {
        return strength instanceof CellSignalStrengthLte ? value(((CellSignalStrengthLte) strength).getCqi()) : null;
    }

    /**
     * Timing advance comes only from LTE or GSM strengths.
     */
    static Integer readTimingAdvance(CellSignalStrength strength) {
        if (strength instanceof CellSignalStrengthLte) {
            return value(((CellSignalStrengthLte) strength).getTimingAdvance());
        }
        return strength instanceof CellSignalStrengthGsm ? value(((CellSignalStrengthGsm) strength).getTimingAdvance()) : null;
    }

    static Integer readRscp(CellSignalStrength strength) {
        // RSCP comes only from TD-SCDMA strengths.
        return strength instanceof CellSignalStrengthTdscdma ? value(((CellSignalStrengthTdscdma) strength).getRscp()) : null;
    }

    static Integer readEcNo(CellSignalStrength strength) {
        // Ec/No comes only from WCDMA strengths.
        return strength instanceof CellSignalStrengthWcdma ? value(((CellSignalStrengthWcdma) strength).getEcNo()) : null;
    }
}
