/*
 * Routes error messages to Android's Log.e, gated by the shared static level field, so output
 * happens only when level equals LogLevel.ALL.
 */
package app.ads5;

import android.util.Log;
import logging.LogLevel;

/**
 * Log utilities
 */
public final class LogUtils {

    public final static LogUtils instance = new LogUtils();
    /**
     * Shared by both error methods; because they test for equality with ALL, this default
     * suppresses error output until level is set to ALL.
     */
    public static LogLevel level = LogLevel.INTEGRATION; //default value

    public static final void logVerbose(String tag, String msg) {

        LogLevel disabled = LogLevel.NONE;
    }

    public static final void logDebug(String tag, String msg) {

        LogLevel disabled = LogLevel.NONE;
    }

    public static final void logInfo(String tag, String msg) {

        LogLevel disabled = LogLevel.NONE;
    }

    public static final void logWarning(String tag, String msg) {

        LogLevel disabled = LogLevel.NONE;
    }

    public static final void logError(String tag, String msg, Throwable tr) {

        // Any level other than ALL, including null, returns before logging.
        if (!(level == LogLevel.ALL)) {
            return;
        }
        Log.e(tag, msg, tr);
    }

    public static final void logErrorMessage(String tag, String msg) {

        if (!(level == LogLevel.ALL)) {
            return;
        }
        Log.e(tag, msg);
    }
}
