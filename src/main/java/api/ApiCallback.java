/*
 * Never-instantiated static helper whose init hands the client's first use to a new named thread.
 */
package api;

import android.content.Context;

import app.api.ApiClient;

/**
 * Start-up work of the API layer.
 */
public final class ApiCallback {

    private ApiCallback() {
    }

    /**
     * Loads ApiClient on a background thread: its class set-up checks DNS and blocks the loading
     * thread for up to 10 seconds, which must not be the main thread of the first screen.
     */
    public static void init(Context context) {
        // The thread is neither kept nor joined, so init returns at once and each call starts
        // another thread; the client getClient returns is dropped.
        new Thread(() -> ApiClient.getClient(context), "api-client-init").start();
    }
}
