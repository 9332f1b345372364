/*
 * Base class for battery readers. Subclasses read capacity, charge counter and status through the
 * context stored here.
 */
package com.zenvovel.ads;

import android.content.Context;

import com.zenvovel.ads.battery.BatteryStatus;

/** The battery readings the SDK reports; each is null when it can't be read. */
public abstract class BaseBatterySource {
    protected final Context context;

    protected BaseBatterySource(Context context) {
        this.context = context;
    }

    /** Remaining capacity in percent. */
    public abstract Integer getCapacity();

    /** Charge counter in microampere-hours. */
    public abstract Integer getChargeCounter();

    /**
     * The status is returned as a BatteryStatus.
     */
    public abstract BatteryStatus getStatus();
}
