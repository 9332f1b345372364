/*
 * Exposes a log tag fixed once when the class loads.
 */
package app.ads5;

public abstract class LogTagHolder {

    public static final String TAG = LogTagOwner.class.getSimpleName();

     public static String getTag() {
        return TAG;
    }

}
