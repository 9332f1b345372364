/*
 * OkHttp client setup lambda, applied when the shared client is created, that adds
 * RequestInterceptor and turns off redirect following.
 */
package com.zenvovel.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

final class HttpClientConfigurator extends Lambda<Unit> implements Function1<OkHttpClient.Builder, Unit> {
    public static final HttpClientConfigurator instance = new HttpClientConfigurator();

    public HttpClientConfigurator() {
        super(1);
    }

    public final void configure(OkHttpClient.Builder builder) {
        Intrinsics.checkNotNullParameter(builder, "$this$create");
        builder.addInterceptor(RequestInterceptor.INSTANCE);
        // Both plain and HTTP-to-HTTPS redirects are disabled, so a 3xx response reaches the
        // caller as is instead of being followed.
        builder.followRedirects(false);
        builder.followSslRedirects(false);
    }

    @Override
    public Unit invoke(OkHttpClient.Builder builder) {
        configure(builder);
        return Unit.INSTANCE;
    }
}
