package com.zenvovel.ads;

import android.content.Context;
import dk.ParameterChecks;
import app.futures.ContextService;
import oj.ResultExt;
import oj.ResultHelper;

public final class NetworkProxyUtils {

    /**
     * Turns off the WorkManager network-state proxy component for this app's package and returns
     * whatever ComponentEnabler reports for that change.
     */
    public static final boolean disableNetworkStateProxy(Context context) {
        ParameterChecks.checkNotNullParameter(context, "context");
        return ComponentEnabler.instance.setComponentEnabled(context, "androidx.work.impl.background.systemalarm.ConstraintProxy$NetworkStateProxy", false);
    }

    public static final ContextService createOrNull(Context context) {
        ParameterChecks.checkNotNullParameter(context, "context");
        Object obj;
        // Any Throwable from ContextService.create is caught here, including errors, not just
        // exceptions.
        try {
            ResultHelper.Companion companion = ResultHelper.INSTANCE;
            obj = ResultHelper.constructorImpl(ContextService.create(context));
        } catch (Throwable th2) {
            ResultHelper.Companion companion2 = ResultHelper.INSTANCE;
            obj = ResultHelper.constructorImpl(ResultExt.createFailure(th2));
        }
        // A captured failure becomes null, so callers test for null instead of catching an
        // exception.
        return (ContextService) (ResultHelper.isFailure(obj) ? null : obj);
    }

}
