/*
 * Static factory with no instances. create builds a new Scheduler from the given context,
 * repository, component factory and clock on every call, and calls share nothing.
 */
package app.service;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

import app.component.factory.ComponentFactory;
import app.component.factory.Scheduler;
import app.modules.Repository;

/** Provides the scheduler that {@link ServiceFactory} supplies. */
public final class ServiceModule {
    private ServiceModule() {
    }

    public static Scheduler create(Context context, Repository repository, ComponentFactory componentFactory, Clock clock) {
        return new Scheduler(context, repository, componentFactory, clock);
    }
}
