/*
 * The radio technology of a cell, from GSM through NR.
 */
package com.zenvovel.ads.network.models;

/** The radio technology of a cell. */
public enum CellNetworkType {
    GSM,
    CDMA,
    WCDMA,
    TDSCDMA,
    LTE,
    NR
}
