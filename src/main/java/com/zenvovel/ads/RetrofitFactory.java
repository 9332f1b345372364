/*
 * Builds the single Retrofit instance with a Gson converter from JsonConfig, a fixed base URL and
 * ApiClient's shared HTTP client.
 */
package com.zenvovel.ads;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

final class RetrofitFactory extends Lambda<Retrofit> implements Function0<Retrofit> {
    public static final RetrofitFactory INSTANCE = new RetrofitFactory();

    public RetrofitFactory() {
        super(0);
    }

    @Override
    public final Retrofit invoke() {
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(JsonConfig.getGson()))
                .baseUrl("https://api.adnetwork.example/")
                .client(ApiClient.accessHttpClient(ApiClient.INSTANCE))
                .build();
    }
}
