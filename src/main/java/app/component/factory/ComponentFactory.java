package app.component.factory;

import android.content.Context;

import java.util.concurrent.Executor;

import app.modules.Config;
import app.modules.Repository;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;
import javax.inject.Provider;
import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.dagger.internal.Factory;

public final class ComponentFactory implements Factory<Component> {
    public final Provider<Context> contextProvider;
    public final Provider<BackendRegistry> settingsProvider;
    public final Provider<Repository> repositoryProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SynchronizationGuard> loggerProvider;
    public final Provider<Clock> cacheProvider;
    /**
     * This has the same type as cacheProvider, so swapping the two here or in any argument list
     * still compiles. Only the position tells them apart.
     */
    public final Provider<Clock> otherCacheProvider;
    public final Provider<Config> configProvider;

    /**
     * Providers are only stored here, not called, so nothing is resolved until get().
     */
    public ComponentFactory(Provider<Context> contextProvider, Provider<BackendRegistry> settingsProvider, Provider<Repository> repositoryProvider, Provider<Scheduler> schedulerProvider, Provider<Executor> executorProvider, Provider<SynchronizationGuard> loggerProvider, Provider<Clock> cacheProvider, Provider<Clock> otherCacheProvider, Provider<Config> configProvider) {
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

    public static ComponentFactory createFactory(Provider<Context> contextProvider, Provider<BackendRegistry> settingsProvider, Provider<Repository> repositoryProvider, Provider<Scheduler> schedulerProvider, Provider<Executor> executorProvider, Provider<SynchronizationGuard> loggerProvider, Provider<Clock> cacheProvider, Provider<Clock> otherCacheProvider, Provider<Config> configProvider) {
        return new ComponentFactory(contextProvider, settingsProvider, repositoryProvider, schedulerProvider, executorProvider, loggerProvider, cacheProvider, otherCacheProvider, configProvider);
    }

    /**
     * This builds from already-resolved values, without going through any provider.
     */
    public static Component createComponent(Context context, BackendRegistry settings, Repository repository, Scheduler scheduler, Executor executor, SynchronizationGuard logger, Clock cache, Clock otherCache, Config config) {
        return new Component(context, settings, repository, scheduler, executor, logger, cache, otherCache, config);
    }

    @Override
    public Component get() {
        // Every provider is asked again on each call, left to right in argument order, and a new
        // Component is built each time, so this factory holds no instance between calls.
        return createComponent(this.contextProvider.get(), this.settingsProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), this.executorProvider.get(), this.loggerProvider.get(), this.cacheProvider.get(), this.otherCacheProvider.get(), this.configProvider.get());
    }
}
