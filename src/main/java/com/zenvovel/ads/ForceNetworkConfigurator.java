/*
 * Request-builder lambda that makes every request skip the HTTP cache and then applies an optional
 * caller-supplied configurator to the same builder.
 */
package com.zenvovel.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.CacheControl;
import okhttp3.Request;

final class ForceNetworkConfigurator extends Lambda<Unit> implements Function1<Request.Builder, Unit> {
    /**
     * May be null, in which case the request gets only the cache rule.
     */
    final Function1<? super Request.Builder, Unit> configurator;

    public ForceNetworkConfigurator(Function1<? super Request.Builder, Unit> configurator) {
        super(1);
        this.configurator = configurator;
    }

    public final void configure(Request.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$getRequest");
        // Set before the caller's block runs, so a block that sets its own cache control replaces
        // this one.
        builder.cacheControl(CacheControl.FORCE_NETWORK);
        Function1<? super Request.Builder, Unit> configurator = this.configurator;
        if (configurator != null) {
            configurator.invoke(builder);
        }
    }

    @Override
    public Unit invoke(Request.Builder builder) {
        configure(builder);
        return Unit.INSTANCE;
    }
}
