/*
 * Holds one lazily built OkHttp client and one Retrofit instance, and turns Kotlin service
 * interfaces into Retrofit proxies. Asking for a service first builds Retrofit, and Retrofit's
 * factory pulls in the shared HTTP client through accessHttpClient.
 */
package com.zenvovel.ads;

import kotlin.jvm.JvmClassMappingKt;

import retrofit2.Retrofit;

import kotlin.reflect.KClass;

import kotlin.Lazy;
import kotlin.LazyKt;

import okhttp3.OkHttpClient;

public final class ApiClient {

    /**
     * Only factories are stored here, so INSTANCE is already set by the time RetrofitFactory reads
     * it.
     */
    private static final Lazy httpClient = LazyKt.lazy(HttpClientFactory.INSTANCE);
    private static final Lazy retrofit = LazyKt.lazy(RetrofitFactory.INSTANCE);

    public static final ApiClient INSTANCE = new ApiClient();

    // Gives the Retrofit factory access to the shared HTTP client
    public static final OkHttpClient accessHttpClient(ApiClient apiClient) {
        return apiClient.getHttpClient();
    }

    private final Retrofit getRetrofit() {
        return (Retrofit) retrofit.getValue();
    }

    private final OkHttpClient getHttpClient() {
        return (OkHttpClient) httpClient.getValue();
    }

    public final <T> T create(KClass service) {
        return (T) getRetrofit().create(JvmClassMappingKt.getJavaClass(service));
    }

    private ApiClient() {
    }
}
