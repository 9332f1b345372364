/*
 * Eager singleton holding an application context.
 */
package app.ads5;

import android.content.Context;

/** Logs the SDK's events once started. */
public final class EventLogger {
    private static final EventLogger instance = new EventLogger();

    /**
     * Null until start runs; start keeps the application context rather than the one passed.
     */
    public Context appContext;

    public static EventLogger getInstance() {
        return instance;
    }

    public void start(Context context) {
        appContext = context.getApplicationContext();
    }
}
