/*
 * Supplies the system battery manager to a lazy holder, turning any lookup error or a service
 * object of the wrong type into null.
 */
package com.zenvovel.ads;

import android.content.Context;
import android.os.BatteryManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Result;
import kotlin.ResultKt;

final class BatteryManagerLoader extends Lambda<BatteryManager> implements Function0<BatteryManager> {
    final Context context;

    public BatteryManagerLoader(Context context) {
        super(0);
        this.context = context;
    }

    @Override
    public final BatteryManager invoke() {
        // Holds the manager, null, or a Result.Failure wrapping the thrown error until the check
        // below.
        Object result;
        Context context = this.context;
        try {
            Object systemService = context.getSystemService(Context.BATTERY_SERVICE);
            result = systemService instanceof BatteryManager ? (BatteryManager) systemService : null;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        // A failed lookup yields no manager
        if (result instanceof Result.Failure) {
            result = null;
        }
        // Only a BatteryManager or null reaches this cast, so the cast cannot fail.
        return (BatteryManager) result;
    }
}
