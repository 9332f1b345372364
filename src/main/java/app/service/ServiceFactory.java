package app.service;

import android.content.Context;

import app.component.factory.ComponentFactory;
import app.component.factory.Scheduler;
import app.modules.Repository;

import cache.Cache2;

import provider.DependencyProvider;

import inject.Supplier2;
import inject.Validator;

/**
 * Factory that supplies a {@link Scheduler} built from four injected providers.
 */
public final class ServiceFactory implements Supplier2 {
    public final DependencyProvider contextProvider;
    public final DependencyProvider repositoryProvider;
    public final DependencyProvider componentFactoryProvider;
    public final DependencyProvider cacheProvider;

    public ServiceFactory(DependencyProvider contextProvider, DependencyProvider repositoryProvider,
                          DependencyProvider componentFactoryProvider, DependencyProvider cacheProvider) {
        // Providers are stored without checks; a null one only fails when get() dereferences it.
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
        this.componentFactoryProvider = componentFactoryProvider;
        this.cacheProvider = cacheProvider;
    }

    public static ServiceFactory create(DependencyProvider contextProvider, DependencyProvider repositoryProvider,
                                        DependencyProvider componentFactoryProvider, DependencyProvider cacheProvider) {
        return new ServiceFactory(contextProvider, repositoryProvider, componentFactoryProvider, cacheProvider);
    }

    public static Scheduler provideService(Context context, Repository repository,
                                           ComponentFactory componentFactory, Cache2 cache) {
        // The module result is checked against null before the cast, with a message naming the
        // @Provides method.
        return (Scheduler) Validator.requireNonNull(
            ServiceModule.create(context, repository, componentFactory, cache),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    @Override
    public Scheduler get() {
        return provideService(
            (Context) contextProvider.get(),
            (Repository) repositoryProvider.get(),
            (ComponentFactory) componentFactoryProvider.get(),
            (Cache2) cacheProvider.get()
        );
    }
}
