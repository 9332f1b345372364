// Stand-in for the OneSignal push SDK (v4 API), which can't be had here: it holds what the app
// sets and delivers no notifications.
package com.onesignal;

import android.content.Context;

public final class OneSignal {
    public enum LOG_LEVEL { NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE }

    static Context context;
    static String appId;

    private OneSignal() {
    }

    /**
     * Both levels are ignored, whereas OneSignal sets its logcat and alert-dialog logging from
     * them.
     */
    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
