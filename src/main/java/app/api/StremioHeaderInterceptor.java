/*
 * OkHttp interceptor that forwards a copy of each request with Accept: application/json. header()
 * replaces any existing Accept value rather than adding a second one.
 */
package app.api;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Asks add-on servers for JSON on every request.
 */
public class StremioHeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Accept", "application/json")
                .build());
    }
}
