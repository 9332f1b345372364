/*
 * Static holder of the application context plus a skip test for requests.
 */
package app.ads5;

import android.content.Context;

/** Loads the SDK's configuration, and tells which requests to leave unsent. */
public final class ConfigLoader {
    public static Context appContext;

    private ConfigLoader() {
    }

    /** Keeps the application context that configuration is read from. */
    public static void load(Context context) {
        // The application context, not the one given, is kept, so an Activity passed in is not
        // held by the static field.
        appContext = context.getApplicationContext();
    }

    /** A request is skipped when it has no body or no session to send it under. */
    public static boolean shouldSkip(Object data, Object sessionId) {
        // Example: a body with a null session id gives true; a body with a session id gives false.
        return data == null || sessionId == null;
    }
}
