/*
 * Request-builder lambda that turns a request into a POST whose body is the captured object,
 * serialized to JSON by HttpRequests.
 */
package com.zenvovel.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.Request;

final class PostBodyConfigurator extends Lambda<Unit> implements Function1<Request.Builder, Unit> {
    final Object body;

    public PostBodyConfigurator(Object body) {
        super(1);
        this.body = body;
    }

    public final void configure(Request.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$getRequest");
        // The body is serialized only when this block runs, not when the object is constructed.
        builder.post(HttpRequests.buildRequestBody(HttpRequests.instance, this.body));
    }

    @Override
    public Unit invoke(Request.Builder builder) {
        configure(builder);
        return Unit.INSTANCE;
    }
}
