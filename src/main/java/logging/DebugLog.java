/*
 * Sends a tagged message to Android's log at debug level.
 */
package logging;

import android.util.Log;

/** Debug-level log lines. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
