/*
 * Builds OkHttp clients through HttpClients. The no-argument call used by the lazy holder applies
 * InterceptorSetup, while create applies a builder configuration supplied by the caller.
 */
package com.zenvovel.ads;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

final class HttpClientFactory extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory();

    public HttpClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        // ApiClient's lazy holder calls this once to build the shared client.
        return HttpClients.INSTANCE.create(InterceptorSetup.INSTANCE);
    }

    /** A client built with the given configuration applied to its builder. */
    public final OkHttpClient create(Function1<? super OkHttpClient.Builder, Unit> configure) {
        return HttpClients.INSTANCE.create(configure);
    }
}
