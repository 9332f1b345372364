package app.component.factory;

import android.content.Context;

import java.util.concurrent.Executor;

import app.modules.Config;
import app.modules.Repository;
import logging.Logger;
import caching.Cache2;
import inject.DependencyProvider;
import settings.Settings;
import suppliers.Supplier2;

public final class ComponentFactory implements Supplier2<Component> {
    public final DependencyProvider<Context> contextProvider;
    public final DependencyProvider<Settings> settingsProvider;
    public final DependencyProvider<Repository> repositoryProvider;
    public final DependencyProvider<Scheduler> schedulerProvider;
    public final DependencyProvider<Executor> executorProvider;
    public final DependencyProvider<Logger> loggerProvider;
    public final DependencyProvider<Cache2> cacheProvider;
    /**
     * This has the same type as cacheProvider, so swapping the two here or in any argument list
     * still compiles. Only the position tells them apart.
     */
    public final DependencyProvider<Cache2> otherCacheProvider;
    public final DependencyProvider<Config> configProvider;

    /**
     * Providers are only stored here, not called, so nothing is resolved until get().
     */
    public ComponentFactory(DependencyProvider<Context> contextProvider, DependencyProvider<Settings> settingsProvider, DependencyProvider<Repository> repositoryProvider, DependencyProvider<Scheduler> schedulerProvider, DependencyProvider<Executor> executorProvider, DependencyProvider<Logger> loggerProvider, DependencyProvider<Cache2> cacheProvider, DependencyProvider<Cache2> otherCacheProvider, DependencyProvider<Config> configProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.loggerProvider = loggerProvider;
        this.cacheProvider = cacheProvider;
        this.otherCacheProvider = otherCacheProvider;
        this.configProvider = configProvider;
    }

    public static ComponentFactory createFactory(DependencyProvider<Context> contextProvider, DependencyProvider<Settings> settingsProvider, DependencyProvider<Repository> repositoryProvider, DependencyProvider<Scheduler> schedulerProvider, DependencyProvider<Executor> executorProvider, DependencyProvider<Logger> loggerProvider, DependencyProvider<Cache2> cacheProvider, DependencyProvider<Cache2> otherCacheProvider, DependencyProvider<Config> configProvider) {
        return new ComponentFactory(contextProvider, settingsProvider, repositoryProvider, schedulerProvider, executorProvider, loggerProvider, cacheProvider, otherCacheProvider, configProvider);
    }

    /**
     * This builds from already-resolved values, without going through any provider.
     */
    public static Component createComponent(Context context, Settings settings, Repository repository, Scheduler scheduler, Executor executor, Logger logger, Cache2 cache, Cache2 otherCache, Config config) {
        return new Component(context, settings, repository, scheduler, executor, logger, cache, otherCache, config);
    }

    @Override
    public Component get() {
        // Every provider is asked again on each call, left to right in argument order, and a new
        // Component is built each time, so this factory holds no instance between calls.
        return createComponent(this.contextProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), this.executorProvider.get(), this.loggerProvider.get(), this.cacheProvider.get(), this.otherCacheProvider.get(), this.configProvider.get());
    }
}
