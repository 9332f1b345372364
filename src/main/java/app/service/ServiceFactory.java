/*
 * Builds a Scheduler on demand: each get call asks all four providers for a value, casts the
 * values to Context, Repository, ComponentFactory and Clock, and passes them through
 * provideService to ServiceModule.create, whose result must not be null. The constructor only
 * stores the providers, so nothing is resolved until get runs.
 */
package app.service;

import android.content.Context;

import app.component.factory.ComponentFactory;
import app.component.factory.Scheduler;
import app.modules.Repository;

import com.google.android.datatransport.runtime.time.Clock;

import javax.inject.Provider;

import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;

/**
 * Factory that supplies a {@link Scheduler} built from four injected providers.
 */
public final class ServiceFactory implements Factory {
    /**
     * These are raw Provider fields, so the casts in get are the only type check, and a provider
     * that yields the wrong type fails there with a ClassCastException.
     */
    public final Provider contextProvider;
    public final Provider repositoryProvider;
    public final Provider componentFactoryProvider;
    public final Provider clockProvider;

    public ServiceFactory(Provider contextProvider, Provider repositoryProvider,
                          Provider componentFactoryProvider, Provider clockProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.componentFactoryProvider = componentFactoryProvider;
        this.clockProvider = clockProvider;
    }

    /**
     * Static shortcut that passes the four providers to the constructor unchanged.
     */
    public static ServiceFactory create(Provider contextProvider, Provider repositoryProvider,
                                        Provider componentFactoryProvider, Provider clockProvider) {
        return new ServiceFactory(contextProvider, repositoryProvider, componentFactoryProvider, clockProvider);
    }

    /**
     * Callers that already hold the four values can use this directly; a null from the module
     * surfaces as a NullPointerException from checkNotNull.
     */
    public static Scheduler provideService(Context context, Repository repository,
                                           ComponentFactory componentFactory, Clock clock) {
        // The module result is checked against null, with a message naming the @Provides method.
        return Preconditions.checkNotNull(
            ServiceModule.create(context, repository, componentFactory, clock),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public Scheduler get() {
        // Java evaluates arguments left to right, so every call queries the context, repository,
        // component factory and clock providers in that order, and nothing is cached here.
        return provideService(
            (Context) contextProvider.get(),
            (Repository) repositoryProvider.get(),
            (ComponentFactory) componentFactoryProvider.get(),
            (Clock) clockProvider.get()
        );
    }
}
