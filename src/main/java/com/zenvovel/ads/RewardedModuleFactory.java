/*
 * Singleton that picks the rewarded module for an ad response. It walks a fixed, ordered sequence
 * of module types, keeps the ones ResponseFilter accepts, builds one with ModuleCreator and
 * returns it. Because sequences are lazy, only types up to the first match are tested and only
 * that one is built.
 */
package com.zenvovel.ads;

import android.content.Context;

import com.zenvovel.ads.rewarded.modules.BaseRewardedModule;
import com.zenvovel.ads.rewarded.modules.FallbackRewardedModule;
import com.zenvovel.ads.rewarded.modules.PrimaryRewardedModule;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class RewardedModuleFactory {
    public static final RewardedModuleFactory INSTANCE = new RewardedModuleFactory();
    /**
     * The order sets priority: PrimaryRewardedModule is tried before FallbackRewardedModule.
     */
    private static final Sequence moduleTypes = SequencesKt.sequenceOf(new KClass[]{Reflection.getOrCreateKotlinClass(PrimaryRewardedModule.class), Reflection.getOrCreateKotlinClass(FallbackRewardedModule.class)});

    private RewardedModuleFactory() {
    }

    /**
     * Returns null when no type matches the response, so callers must handle having no module.
     */
    public final BaseRewardedModule createModule(final Context context, final AdResponse response, final BaseRewardedModule.Listener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(response, "response");
        Intrinsics.checkNotNullParameter(listener, "listener");

        // Creates a module from the first module type that matches the response
        return (BaseRewardedModule) SequencesKt.firstOrNull(SequencesKt.map(SequencesKt.filter(moduleTypes, new ResponseFilter(response)), new ModuleCreator(context, response, listener)));
    }
}
