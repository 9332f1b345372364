/*
 * Lazy initializer that builds the OkHttp client through HttpClientFactory with
 * HttpClientConfigurator; HttpRequests keeps it in a lazy, so the client is built on first use.
 */
package com.zenvovel.ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.OkHttpClient;

final class HttpClientHolder extends Lambda<OkHttpClient> implements Function0<OkHttpClient> {
    public static final HttpClientHolder instance = new HttpClientHolder();

    public HttpClientHolder() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        return HttpClientFactory.INSTANCE.create(HttpClientConfigurator.instance);
    }
}
