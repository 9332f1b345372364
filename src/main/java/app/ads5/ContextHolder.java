/*
 * Keeps one shared application Context; getAppContext returns null until setAppContext runs.
 */
package app.ads5;

import android.content.Context;

public class ContextHolder {

    public static ContextHolder instance = new ContextHolder();
    public Context appContext;

    public static ContextHolder getInstance() {
        return instance;
    }

    public Context getAppContext() {
        return appContext;
    }

    public void setAppContext(Context context) {
        // Keeps the application context, not the given one; null clears the stored value.
        this.appContext = context != null ? context.getApplicationContext() : null;
    }

}
