/*
 * Chooses an app-open ad module for an AdResponse by trying three module classes in a fixed order.
 * The sequence is filtered with AppOpenModuleClasses.isSupported, mapped through
 * AppOpenModuleClasses.create, and the first element is returned, or null when no class supports
 * the response. Context, response and listener reach the shared lazy pipeline only through the two
 * function objects built per call.
 */
package com.zenvovel.ads;

import android.content.Context;

import com.zenvovel.ads.appopen.modules.BaseAppOpenModule;
import com.zenvovel.ads.appopen.modules.PrimaryAppOpenModule;
import com.zenvovel.ads.appopen.modules.SecondaryAppOpenModule;
import com.zenvovel.ads.appopen.modules.TertiaryAppOpenModule;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class AppOpenModuleFactory {
    public static final AppOpenModuleFactory instance = new AppOpenModuleFactory();
    // Candidate modules, in order of preference
    private static final Sequence<KClass> modules = SequencesKt.sequenceOf(new KClass[]{
            Reflection.getOrCreateKotlinClass(PrimaryAppOpenModule.class),
            Reflection.getOrCreateKotlinClass(SecondaryAppOpenModule.class),
            Reflection.getOrCreateKotlinClass(TertiaryAppOpenModule.class)});

    static final class ModuleCreator extends Lambda<BaseAppOpenModule> implements Function1<KClass, BaseAppOpenModule> {
        final Context context;
        final AdResponse response;
        final BaseAppOpenModule.Listener listener;

        public ModuleCreator(Context context, AdResponse response, BaseAppOpenModule.Listener listener) {
            // Arity 1: each invocation receives one candidate class.
            super(1);
            this.context = context;
            this.response = response;
            this.listener = listener;
        }

        @Override
        public final BaseAppOpenModule invoke(KClass it) {
            return AppOpenModuleClasses.create(it, this.context, this.response, this.listener);
        }
    }

    /**
     * Predicate that keeps only the classes able to handle the captured response.
     */
    static final class ModuleFilter extends Lambda<Boolean> implements Function1<KClass, Boolean> {
        final AdResponse response;

        public ModuleFilter(AdResponse response) {
            super(1);
            this.response = response;
        }

        @Override
        public final Boolean invoke(KClass it) {
            return AppOpenModuleClasses.isSupported(it, this.response);
        }
    }

    private AppOpenModuleFactory() {
    }

    /**
     * Sequences are lazy, so checks stop at the first supported class and only that one is
     * created. For example, if Primary is unsupported and Secondary is supported, Secondary is
     * built and Tertiary is never checked.
     */
    public final BaseAppOpenModule createModule(Context context, AdResponse response, BaseAppOpenModule.Listener listener) {
        return SequencesKt.firstOrNull(SequencesKt.map(SequencesKt.filter(modules,
                new ModuleFilter(response)), new ModuleCreator(context, response, listener)));
    }
}
