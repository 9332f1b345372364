/*
 * Lazy initializer that asks ApiClient to create a ServiceApi implementation from its Kotlin
 * class; ServiceLocatorKt runs it once and caches the result.
 */
package com.zenvovel.ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

final class ServiceProvider extends Lambda<ServiceApi> implements Function0<ServiceApi> {
    public static final ServiceProvider INSTANCE = new ServiceProvider();

    public ServiceProvider() {
        super(0);
    }

    @Override
    public final ServiceApi invoke() {
        return (ServiceApi) ApiClient.INSTANCE.create(Reflection.getOrCreateKotlinClass(ServiceApi.class));
    }
}
