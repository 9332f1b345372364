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
    public final BackendRegistry settings;
    public final Repository repository;
    public final Scheduler scheduler;
    public final Executor executor;
    public final SynchronizationGuard logger;
    public final Clock cache;
    public final Clock otherCache;
    public final Config config;

    public Component(Context context, BackendRegistry settings, Repository repository, Scheduler scheduler, Executor executor, SynchronizationGuard logger, Clock cache, Clock otherCache, Config config) {
        this.context = context;
        this.settings = settings;
        this.repository = repository;
        this.scheduler = scheduler;
        this.executor = executor;
        this.logger = logger;
        this.cache = cache;
        this.otherCache = otherCache;
        this.config = config;
    }
}
