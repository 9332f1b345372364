/*
 * Lazy initializer for the JSON media type that HttpRequests attaches to request bodies; it runs
 * at most once, when the first body is built.
 */
package com.zenvovel.ads;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import okhttp3.MediaType;

final class JsonMediaType extends Lambda<MediaType> implements Function0<MediaType> {
    public static final JsonMediaType instance = new JsonMediaType();

    public JsonMediaType() {
        super(0);
    }

    @Override
    public final MediaType invoke() {
        return MediaType.parse("application/json; charset=utf-8");
    }
}
