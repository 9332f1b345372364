/*
 * Wraps an ad response into a one-argument predicate that asks BannerModuleFactory whether a given
 * ad view class handles it, for use as a sequence filter step.
 */
package com.zenvovel.ads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

final class ResponseMatcher extends Lambda implements Function1 {

    final AdResponse response;

    public ResponseMatcher(AdResponse adResponse) {
        super(1);
        this.response = adResponse;
    }

    /**
     * Returns a boxed Boolean because the Function1 bridge in invoke must return an Object.
     */
    public final Boolean accepts(KClass<?> adViewClass) {
        Intrinsics.checkNotNullParameter(adViewClass, "it");
        return BannerModuleFactory.matches(adViewClass, this.response);
    }

    @Override
    public Object invoke(Object obj) {
        return accepts((KClass<?>) obj);
    }
}
