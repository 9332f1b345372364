/*
 * Reads battery level, charge counter and charging status from the system battery manager, which
 * is looked up once on first use and then reused. Each getter returns null when no manager could
 * be obtained.
 */
package com.zenvovel.ads;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.BatteryManager;
import android.os.Build;

import com.zenvovel.ads.battery.BatteryStatus;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BatteryDataSource extends BaseBatterySource {

    private final Lazy batteryManager;

    public BatteryDataSource(Context context) {
        super(context);
        // The lookup runs on the first getter call, not in the constructor, and a lookup that
        // yields null stays cached as null.
        this.batteryManager = LazyKt.lazy(new BatteryManagerLoader(context));
    }

    private final BatteryManager getBatteryManager() {
        return (BatteryManager) this.batteryManager.getValue();
    }

    @Override
    public Integer getCapacity() {
        BatteryManager batteryManager = getBatteryManager();
        if (batteryManager != null) {
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
        return null;
    }

    @Override
    public Integer getChargeCounter() {
        BatteryManager batteryManager = getBatteryManager();
        if (batteryManager != null) {
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        }
        return null;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.O)
    public BatteryStatus getStatus() {
        BatteryStatus batteryStatus;
        BatteryManager batteryManager = getBatteryManager();
        if (batteryManager != null) {
            int intProperty = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS);
            // The raw status integer is mapped through BatteryStatus.fromValue, and this method is
            // marked for API level O.
            batteryStatus = BatteryStatus.Companion.fromValue(intProperty);
        } else {
            batteryStatus = null;
        }
        return batteryStatus;
    }
}
