/*
 * Holds a ServiceApi from ServiceProvider that is built on the first getService call and then
 * shared.
 */
package com.zenvovel.ads;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class ServiceLocatorKt {
    private static final Lazy service = LazyKt.lazy(ServiceProvider.INSTANCE);

    public static final ServiceApi getService() {
        return (ServiceApi) service.getValue();
    }
}
