package com.zenvovel.ads;

import ck.a_2;

import dk.t_2;

import okhttp3.OkHttpClient;

final class HttpClientFactory extends t_2 implements a_2 {
    public static final HttpClientFactory INSTANCE = new HttpClientFactory();

    public HttpClientFactory() {
        super(0);
    }

    @Override
    public final OkHttpClient invoke() {
        // Every client built here carries RequestInterceptor, added by InterceptorSetup.
        return HttpClients.INSTANCE.create(InterceptorSetup.INSTANCE);
    }
}
