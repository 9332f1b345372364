/*
 * Runs a one-time startup sequence across settings, logging, app registration, config, networking,
 * context holding and session tracking, guarded by a public flag; refresh resets the argument
 * checks and the session tracker.
 */
package app.ads5;

import android.content.Context;

/**
 * Sets up the SDK components once per process.
 */
public class SdkManager {
    public boolean initialized;

    public void initialize(Context context) {
        // A null context fails here, before the flag is read or set.
        checkContext(context);

        // The flag is set before any step runs, so later calls skip the whole sequence, even if a
        // step threw.
        if (!isInitialized()) {
            setInitialized(true);

            SdkSettings.getInstance().load(context);

            EventLogger.getInstance().start(context);

            AppRegistry.register(context);

            ConfigLoader.load(context);

            NetworkClient.configure(context);

            ContextHolder.getInstance().setAppContext(context);

            SessionTracker2.getInstance().start(context);
        }
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public final void checkContext(Context context) {
        ArgumentChecks.checkNotNull(context, "Application Context cannot be null");
    }

    public boolean isInitialized() {
        return initialized;
    }

    public String getVersion() {
        return "1.4.9-Chartboost";
    }

    public void refresh() {
        ArgumentChecks.reset();
        SessionTracker2.getInstance().refresh();
    }
}
