/*
 * Builder configuration passed to HttpClients that adds RequestInterceptor to each client it is
 * applied to.
 */
package com.zenvovel.ads;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import okhttp3.OkHttpClient;

final class InterceptorSetup extends Lambda implements Function1 {
    public static final InterceptorSetup INSTANCE = new InterceptorSetup();

    public InterceptorSetup() {
        super(1);
    }

    public final void configure(OkHttpClient.Builder receiver) {
        receiver.addInterceptor(RequestInterceptor.INSTANCE);
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped Function1 entry point casts its argument, so passing anything other than a
        // builder throws ClassCastException.
        OkHttpClient.Builder builder = (OkHttpClient.Builder) obj;
        configure(builder);
        return Unit.INSTANCE;
    }
}
