/*
 * Static holder of one constant log tag, returned by getTag.
 */
package app.ads5;

/** The tag the ads5 classes log under. */
public final class LogConfig {
    private static final String TAG = "Ads";

    private LogConfig() {
    }

    public static String getTag() {
        return TAG;
    }
}
