// Stand-in for the OneSignal push SDK's notification-open settings (v4 API), which can't be had here.
// No settings are read: opening a notification opens the app and its launch URL is not suppressed.
package com.onesignal;

import android.content.Context;

public final class OSNotificationOpenAppSettings {
    public static final OSNotificationOpenAppSettings INSTANCE = new OSNotificationOpenAppSettings();

    private OSNotificationOpenAppSettings() {
    }

    public boolean getShouldOpenActivity(Context context) {
        return true;
    }

    public boolean getSuppressLaunchURL(Context context) {
        return false;
    }
}
