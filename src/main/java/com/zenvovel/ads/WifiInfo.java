/*
 * Immutable value holder for one Wi-Fi reading. All four fields are nullable, and Gson serializes
 * them under the fixed keys given by SerializedName. equals, hashCode and toString cover every
 * field in the same order, with null-aware comparison, and there are no getters.
 */
package com.zenvovel.ads;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class WifiInfo {
    @SerializedName("bssid")
    private final String bssid;
    @SerializedName("frequency")
    private final Integer frequency;
    @SerializedName("rssi")
    private final Integer rssi;
    @SerializedName("ssid")
    private final String ssid;

    /**
     * No argument is checked, so any combination of nulls is accepted.
     */
    public WifiInfo(String bssid, Integer frequency, Integer rssi, String ssid) {
        this.bssid = bssid;
        this.frequency = frequency;
        this.rssi = rssi;
        this.ssid = ssid;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WifiInfo)) {
            return false;
        }
        WifiInfo wifiInfo = (WifiInfo) obj;
        // areEqual compares Integer values with equals rather than by reference, so a frequency of
        // 2412 boxed twice still matches.
        if (!Intrinsics.areEqual(this.bssid, wifiInfo.bssid)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.frequency, wifiInfo.frequency)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rssi, wifiInfo.rssi)) {
            return false;
        }
        return Intrinsics.areEqual(this.ssid, wifiInfo.ssid);
    }

    @Override
    public int hashCode() {
        String bssid = this.bssid;
        int ssidHash = 0;
        // Each field's hash, or 0 for null, is added and the running sum is multiplied by 31
        // before the next field. For example, with only ssid set to "a", the result is
        // "a".hashCode(), which is 97.
        int hash = (bssid == null ? 0 : bssid.hashCode()) * 31;
        Integer frequency = this.frequency;
        int hashWithFrequency = (hash + (frequency == null ? 0 : frequency.hashCode())) * 31;
        Integer rssi = this.rssi;
        int hashWithRssi = (hashWithFrequency + (rssi == null ? 0 : rssi.hashCode())) * 31;
        String ssid = this.ssid;
        if (ssid != null) {
            ssidHash = ssid.hashCode();
        }
        return hashWithRssi + ssidHash;
    }

    @Override
    public String toString() {
        // Prints under the label Wifi, with null fields shown as the word null.
        return "Wifi(bssid=" + bssid + ", frequency=" + frequency + ", rssi=" + rssi + ", ssid=" + ssid + ")";
    }
}
