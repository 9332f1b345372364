/*
 * One shared interceptor that passes each request unchanged to the rest of the chain and returns
 * whatever response comes back.
 */
package com.zenvovel.ads;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** The interceptor every SDK client carries; it passes each request on as it is. */
final class RequestInterceptor implements Interceptor {
    public static final RequestInterceptor INSTANCE = new RequestInterceptor();

    private RequestInterceptor() {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
