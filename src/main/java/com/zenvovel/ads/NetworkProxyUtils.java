/*
 * Two independent WorkManager helpers with no shared state. One switches off WorkManager's
 * network-state proxy receiver through ComponentEnabler. The other returns the WorkManager
 * instance, or null when getInstance throws.
 */
package com.zenvovel.ads;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import androidx.work.WorkManager;
import kotlin.ResultKt;
import kotlin.Result;

public final class NetworkProxyUtils {

    public static final boolean disableNetworkStateProxy(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns whatever ComponentEnabler reports for disabling this component, named by its
        // full class name.
        return ComponentEnabler.INSTANCE.setComponentEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy", false);
    }

    public static final WorkManager createOrNull(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Object result;
        // Any Throwable from WorkManager.getInstance is caught here, including errors, not just
        // exceptions.
        try {
            result = WorkManager.getInstance(context);
        } catch (Throwable e) {
            result = ResultKt.createFailure(e);
        }
        // A caught throwable is wrapped as Result.Failure and mapped to null, so callers must
        // handle a null WorkManager.
        return (WorkManager) (result instanceof Result.Failure ? null : result);
    }

}
