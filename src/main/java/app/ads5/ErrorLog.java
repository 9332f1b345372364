/*
 * Static wrapper that passes a tag and message to Android's Log.e.
 */
package app.ads5;

import android.util.Log;

/** Error-level log lines. */
public final class ErrorLog {
    private ErrorLog() {
    }

    public static void log(String tag, String message) {
        Log.e(tag, message);
    }
}
