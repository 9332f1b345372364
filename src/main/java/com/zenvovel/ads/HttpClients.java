/*
 * A single place for creating OkHttp clients: callers pass a Kotlin block that configures the
 * builder.
 */
package com.zenvovel.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;

final class HttpClients {
    public static final HttpClients INSTANCE = new HttpClients();

    private HttpClients() {
    }

    /** Builds a client after the given block has configured its builder. */
    public final OkHttpClient create(Function1<? super OkHttpClient.Builder, Unit> configure) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The block runs before build, so its settings are fixed into the client.
        configure.invoke(builder);
        return builder.build();
    }
}
