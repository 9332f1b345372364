package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

/** One reading of a cell's signal; each value is null where the cell's technology has none. */
internal class CellSignalInfo(
    @SerializedName("asuLevel") val asuLevel: Int?,
    @SerializedName("rssi") val rssi: Int?,
    @SerializedName("rsrp") val rsrp: Int?,
    @SerializedName("snr") val snr: Int?,
    @SerializedName("rsrq") val rsrq: Int?,
    @SerializedName("level") val level: Int?,
    @SerializedName("cqi") val cqi: Int?,
    @SerializedName("timingAdvance") val timingAdvance: Int?,
    @SerializedName("dbm") val dbm: Int?,
    @SerializedName("rscp") val rscp: Int?,
    @SerializedName("ecNo") val ecNo: Int?,
)
