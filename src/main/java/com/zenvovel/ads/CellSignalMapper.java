/*
 * Turns an Android CellSignalStrength into a CellSignalInfo of eleven readings, a few read
 * straight from the platform object and the rest through CellSignalReader helpers. Callers go
 * through parse on the shared INSTANCE, which wraps the whole build in one catch, so a failure in
 * any single reading drops the entire result rather than giving a partial one.
 */
package com.zenvovel.ads;

import android.telephony.CellSignalStrength;

import com.zenvovel.ads.network.models.CellNetworkType;

public final class CellSignalMapper {

    public static final CellSignalMapper INSTANCE = new CellSignalMapper();

    private CellSignalInfo create(CellSignalStrength strength, CellNetworkType networkType) {
        Integer asuLevel = strength.getAsuLevel();
        Integer rssi = CellSignalReader.readRssi(strength);
        Integer rsrp = CellSignalReader.readRsrp(strength);
        // With a null network type the SNR is left null instead of being read.
        Integer snr = networkType != null ? CellSignalReader.readSnr(strength, networkType) : null;
        Integer rsrq = CellSignalReader.readRsrq(strength);
        Integer level = strength.getLevel();
        Integer cqi = CellSignalReader.readCqi(strength);
        Integer timingAdvance = CellSignalReader.readTimingAdvance(strength);
        Integer dbm = strength.getDbm();
        Integer rscp = CellSignalReader.readRscp(strength);
        Integer ecNo = CellSignalReader.readEcNo(strength);
        return new CellSignalInfo(asuLevel, rssi, rsrp, snr, rsrq, level, cqi, timingAdvance, dbm,
                rscp, ecNo);
    }

    // Returns null if any of the readings fails.
    public final CellSignalInfo parse(CellSignalStrength strength, CellNetworkType networkType) {
        try {
            return create(strength, networkType);
        } catch (Throwable e) {
            return null;
        }
    }

    private CellSignalMapper() {}
}
