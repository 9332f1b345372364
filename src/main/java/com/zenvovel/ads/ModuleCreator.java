/*
 * Kotlin function object that turns a module type into a BaseRewardedModule. It passes the type,
 * together with the context, response and listener captured at construction, to
 * RewardedModules.create. RewardedModuleFactory uses it as the map step after filtering.
 */
package com.zenvovel.ads;

import android.content.Context;

import com.zenvovel.ads.rewarded.modules.BaseRewardedModule;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KClass;

final class ModuleCreator extends Lambda implements Function1 {
    final Context context;
    final BaseRewardedModule.Listener listener;
    final AdResponse response;

    public final BaseRewardedModule create(KClass<?> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return RewardedModules.create(it, this.context, this.response, this.listener);
    }

    @Override
    public Object invoke(Object obj) {
        // The generic Function1 entry point that the sequence calls; an argument that is not a
        // KClass throws ClassCastException.
        return create((KClass<?>) obj);
    }

    public ModuleCreator(Context context, AdResponse response, BaseRewardedModule.Listener listener) {
        super(1);
        this.context = context;
        this.response = response;
        this.listener = listener;
    }
}
