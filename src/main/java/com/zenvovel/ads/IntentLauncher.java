/*
 * Starts an activity from any kind of context and reports whether an activity was found.
 */
package com.zenvovel.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

final class IntentLauncher {
    private IntentLauncher() {
    }

    /** Starts the intent's activity; false when no activity takes it. */
    static boolean launch(Intent intent, Context context) {
        // NEW_TASK lets a non-activity context, such as the application, start an activity. The
        // flag is added to the caller's intent object itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
