/*
 * Measures a response body by draining its source into a ByteCounter sink and returning the byte
 * total that readAll reports.
 */
package com.zenvovel.ads;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.ResponseBody;

public final class ResponseSizeKt {
    public static final long countBytes(ResponseBody responseBody) throws java.io.IOException {
        Intrinsics.checkNotNullParameter(responseBody, "<this>");
        return responseBody.source().readAll(new ByteCounter());
    }
}
