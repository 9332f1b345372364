/*
 * Holds the parts the component is built from in public final fields. The constructor sets each
 * field once and nothing changes it later, so callers read the parts directly without getters.
 */
package app.component.factory;

import android.content.Context;

import com.google.android.datatransport.runtime.backends.BackendRegistry;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.datatransport.runtime.time.Clock;

import java.util.concurrent.Executor;

import app.modules.Config;
import app.modules.Repository;

/** The component {@link ComponentFactory} builds, holding the parts it is built from. */
public class Component {
    public final Context context;
    public final BackendRegistry backendRegistry;
    public final Repository repository;
    public final Scheduler scheduler;
    public final Executor executor;
    public final SynchronizationGuard guard;
    public final Clock clock;
    /**
     * This is a second Clock, passed separately from clock. The constructor's parameter order
     * alone decides which clock lands in which field.
     */
    public final Clock otherClock;
    public final Config config;

    /**
     * Stores every argument as given and checks none of them, so a null part shows up only where
     * that part is used.
     */
    public Component(Context context, BackendRegistry backendRegistry, Repository repository, Scheduler scheduler, Executor executor, SynchronizationGuard guard, Clock clock, Clock otherClock, Config config) {
        this.context = context;
        this.backendRegistry = backendRegistry;
        this.repository = repository;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.otherClock = otherClock;
        this.config = config;
    }
}
