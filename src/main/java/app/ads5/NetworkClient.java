/*
 * Static holder of the context that requests are sent with.
 */
package app.ads5;

import android.content.Context;

/** Sends the SDK's requests; configured with the application context when the SDK starts. */
public final class NetworkClient {
    public static Context appContext;

    private NetworkClient() {
    }

    public static void configure(Context context) {
        // The application context is kept, so no Activity outlives its screen in this static
        // field.
        appContext = context.getApplicationContext();
    }
}
