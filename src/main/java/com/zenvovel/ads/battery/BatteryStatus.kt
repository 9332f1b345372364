/*
 * Wraps the platform's integer battery status codes in an enum and maps a code back to its
 * constant.
 */
package com.zenvovel.ads.battery

import android.os.BatteryManager

/** The platform's battery status values (BatteryManager.BATTERY_STATUS_*). */
enum class BatteryStatus(val value: Int) {
    UNKNOWN(BatteryManager.BATTERY_STATUS_UNKNOWN),
    CHARGING(BatteryManager.BATTERY_STATUS_CHARGING),
    DISCHARGING(BatteryManager.BATTERY_STATUS_DISCHARGING),
    NOT_CHARGING(BatteryManager.BATTERY_STATUS_NOT_CHARGING),
    FULL(BatteryManager.BATTERY_STATUS_FULL);

    /**
     * A lookup scans the five constants in declaration order and returns the first whose code
     * matches.
     */
    companion object {
        /** The status of a platform value; a value the platform doesn't define is UNKNOWN. */
        fun fromValue(value: Int): BatteryStatus = values().firstOrNull { it.value == value } ?: UNKNOWN
    }
}
