/*
 * Holds a context, a repository, a clock and a reference back to ComponentFactory in public final
 * fields. The class has nothing beyond the constructor that sets them.
 */
package app.component.factory;

import android.content.Context;

import com.google.android.datatransport.runtime.time.Clock;

import app.modules.Repository;

/** Schedules work for a context's repository, timed by a clock. */
public class Scheduler {
    public final Context context;
    public final Repository repository;
    public final ComponentFactory componentFactory;
    public final Clock clock;

    public Scheduler(Context context, Repository repository, ComponentFactory componentFactory, Clock clock) {
        this.context = context;
        this.repository = repository;
        this.componentFactory = componentFactory;
        this.clock = clock;
    }
}
