/*
 * Static registry of the host app's package name.
 */
package app.ads5;

import android.content.Context;

/** The app the SDK runs in, known by its package once registered. */
public final class AppRegistry {
    /**
     * Null until register runs; each later call overwrites it.
     */
    public static String packageName;

    private AppRegistry() {
    }

    public static void register(Context context) {
        packageName = context.getPackageName();
    }
}
