/*
 * Builds a Component from nine dependencies by holding a Provider for each and, on every get(),
 * calling each Provider once in a fixed order and passing the results to the Component
 * constructor. The constructor and createFactory only store the providers, so no dependency is
 * fetched until get() runs. Nothing is cached here, so each get() constructs a new Component.
 */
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
    public final Provider<BackendRegistry> backendRegistryProvider;
    public final Provider<Repository> repositoryProvider;
    public final Provider<Scheduler> schedulerProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<SynchronizationGuard> guardProvider;
    public final Provider<Clock> clockProvider;
    /**
     * This has the same type as clockProvider, so swapping the two here or in any argument list
     * still compiles. Only the position tells them apart.
     */
    public final Provider<Clock> otherClockProvider;
    public final Provider<Config> configProvider;

    /**
     * Providers are stored exactly as passed and none is called here, so a null provider is only
     * dereferenced later, inside get().
     */
    public ComponentFactory(Provider<Context> contextProvider, Provider<BackendRegistry> backendRegistryProvider, Provider<Repository> repositoryProvider, Provider<Scheduler> schedulerProvider, Provider<Executor> executorProvider, Provider<SynchronizationGuard> guardProvider, Provider<Clock> clockProvider, Provider<Clock> otherClockProvider, Provider<Config> configProvider) {
        this.contextProvider = contextProvider;
        this.backendRegistryProvider = backendRegistryProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.executorProvider = executorProvider;
        this.guardProvider = guardProvider;
        this.clockProvider = clockProvider;
        this.otherClockProvider = otherClockProvider;
        this.configProvider = configProvider;
    }

    /**
     * Static equivalent of the constructor with the same parameter order, which matters because
     * clockProvider and otherClockProvider share a type.
     */
    public static ComponentFactory createFactory(Provider<Context> contextProvider, Provider<BackendRegistry> backendRegistryProvider, Provider<Repository> repositoryProvider, Provider<Scheduler> schedulerProvider, Provider<Executor> executorProvider, Provider<SynchronizationGuard> guardProvider, Provider<Clock> clockProvider, Provider<Clock> otherClockProvider, Provider<Config> configProvider) {
        return new ComponentFactory(contextProvider, backendRegistryProvider, repositoryProvider, schedulerProvider, executorProvider, guardProvider, clockProvider, otherClockProvider, configProvider);
    }

    /**
     * Builds a Component directly from already resolved values, bypassing the providers. get()
     * goes through here, so both paths hand arguments to the Component constructor in the same
     * order.
     */
    public static Component createComponent(Context context, BackendRegistry backendRegistry, Repository repository, Scheduler scheduler, Executor executor, SynchronizationGuard guard, Clock clock, Clock otherClock, Config config) {
        return new Component(context, backendRegistry, repository, scheduler, executor, guard, clock, otherClock, config);
    }

    @Override
    public Component get() {
        // Arguments are evaluated left to right, context first and config last, one provider call
        // each. If a provider throws, the providers after it are not called and no Component is
        // built.
        return createComponent(this.contextProvider.get(), this.backendRegistryProvider.get(), this.repositoryProvider.get(), this.schedulerProvider.get(), this.executorProvider.get(), this.guardProvider.get(), this.clockProvider.get(), this.otherClockProvider.get(), this.configProvider.get());
    }
}
