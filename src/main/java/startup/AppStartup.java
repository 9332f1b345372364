/*
 * Holds the steps that run when the process starts. init has to run before any Firebase service is
 * used, because those services need the default app.
 */
package startup;

import android.content.Context;

import com.google.firebase.FirebaseApp;

/**
 * Start-up work of the app process.
 */
public final class AppStartup {

    private AppStartup() {
    }

    /**
     * Sets up Firebase, whose Remote Config the splash screen fetches the app's settings from.
     */
    public static void init(Context context) {
        FirebaseApp.initializeApp(context);
    }
}
