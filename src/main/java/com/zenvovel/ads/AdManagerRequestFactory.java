/*
 * Builds Ad Manager ad requests through one shared instance. build hands a fresh builder and an
 * optional bundle from GoogleParams to AdRequestParams.applyParams, sets the request agent, and
 * builds the request. build$default stands in for a Kotlin default argument.
 */
package com.zenvovel.ads;

import android.content.Context;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.zenvovel.ads.google.models.GoogleParams;

import kotlin.jvm.internal.Intrinsics;

public final class AdManagerRequestFactory {

    /**
     * Single shared instance; the private constructor means no other instance is created.
     */
    public static final AdManagerRequestFactory instance = new AdManagerRequestFactory();

    private AdManagerRequestFactory() { }

    /**
     * When bit value 2 is set in mask, googleParams counts as omitted and becomes null; marker is
     * ignored.
     */
    public static AdManagerAdRequest build$default(AdManagerRequestFactory instance, Context context, GoogleParams googleParams, int mask, Object marker) {
        if ((mask & 2) != 0) {
            googleParams = null;
        }
        return instance.build(context, googleParams);
    }

    public final AdManagerAdRequest build(Context context, GoogleParams googleParams) {
        Intrinsics.checkNotNullParameter(context, "context");
        // With no params, applyParams gets a null bundle instead of an empty one. The request
        // agent is always "Zenvovel".
        AdManagerAdRequest request = ((AdManagerAdRequest.Builder) AdRequestParams.applyParams(new AdManagerAdRequest.Builder(),
                googleParams != null ? googleParams.toBundle() : null).setRequestAgent("Zenvovel")).build();
        Intrinsics.checkNotNullExpressionValue(request, "Builder()\n        .addCu…ortise\")\n        .build()");
        return request;
    }

}
