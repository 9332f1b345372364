/*
 * Singleton that sends GET and JSON POST requests through one lazily built OkHttp client as
 * suspend-style calls taking a Continuation. fetch and post build a Request through
 * HttpClient.buildRequest, always wrapped in ForceNetworkConfigurator so the cache is bypassed;
 * post also adds PostBodyConfigurator, which serializes the body to JSON. execute hands the
 * request to NetworkExecutor and drops its result, returning Unit unless the call suspended.
 */
package com.zenvovel.ads;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public final class HttpRequests {
    public static final HttpRequests instance = new HttpRequests();
    /**
     * Both lazies are filled on first access, and the media type and client are then reused for
     * every request.
     */
    private static final Lazy jsonMediaType = LazyKt.lazy(JsonMediaType.instance);
    private static final Lazy client = LazyKt.lazy(HttpClientHolder.instance);

    private HttpRequests() {
    }

    // Lets the request lambdas reach the private body builder.
    public static final RequestBody buildRequestBody(HttpRequests httpRequests, Object body) {
        return httpRequests.buildRequestBody(body);
    }

    private final OkHttpClient getClient() {
        return (OkHttpClient) client.getValue();
    }

    private final MediaType getJsonMediaType() {
        return (MediaType) jsonMediaType.getValue();
    }

    public final Object execute(Request request, Continuation<? super Unit> continuation) {
        Object result = NetworkExecutor.execute$default(getClient(), request, null, continuation, 2, null);
        // The suspension marker must be passed back unchanged so the coroutine machinery can
        // resume the caller later; any finished result becomes Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    public final Object fetch(String url, Continuation<? super Unit> continuation) {
        Object execute;
        Request request = buildRequest$default(this, url, null, 2, null);
        // A null request from HttpClient.buildRequest ends the call with Unit and no network work.
        return (request != null && (execute = instance.execute(request, continuation)) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? execute : Unit.INSTANCE;
    }

    public final Object post(String url, Object body, Continuation<? super Unit> continuation) {
        Object execute;
        Request request = buildRequest(url, new PostBodyConfigurator(body));
        return (request != null && (execute = instance.execute(request, continuation)) == IntrinsicsKt.getCOROUTINE_SUSPENDED()) ? execute : Unit.INSTANCE;
    }

    private final RequestBody buildRequestBody(Object body) {
        // The body is sent with the media type from JsonMediaType.
        RequestBody requestBody = RequestBody.create(getJsonMediaType(), Serializer.toJson$default(Serializer.INSTANCE, body, null, 2, null));
        Intrinsics.checkNotNullExpressionValue(requestBody, "create(mediaJson, Serializer.toJson(body))");
        return requestBody;
    }

    // Default-argument form: bit 2 of the mask leaves the configurator unset.
    public static Request buildRequest$default(HttpRequests httpRequests, String url, Function1 configurator, int mask, Object marker) {
        if ((mask & 2) != 0) {
            configurator = null;
        }
        return httpRequests.buildRequest(url, configurator);
    }

    private final Request buildRequest(String url, Function1<? super Request.Builder, Unit> configurator) {
        // Every request, GET or POST, is wrapped here, so FORCE_NETWORK is set before the caller's
        // configurator runs.
        return HttpClient.INSTANCE.buildRequest(url, new ForceNetworkConfigurator(configurator));
    }
}
