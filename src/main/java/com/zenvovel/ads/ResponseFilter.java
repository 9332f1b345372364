/*
 * Predicate function object that checks a module type against the captured AdResponse by calling
 * RewardedModules.matches. RewardedModuleFactory uses it to filter candidate types.
 */
package com.zenvovel.ads;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

final class ResponseFilter extends Lambda implements Function1 {
    final AdResponse response;

    public final Boolean matches(KClass<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return RewardedModules.matches(it, this.response);
    }

    @Override
    public Object invoke(Object obj) {
        // Returns the boxed Boolean as an Object, because the sequence filter treats the result as
        // the predicate's answer.
        return matches((KClass<?>) obj);
    }

    public ResponseFilter(AdResponse response) {
        super(1);
        this.response = response;
    }
}
