/*
 * Holds one shared tag string: the simple class name of ConfigLoader2.
 */
package app.ads5;

public abstract class ConfigBase {
    public static final String TAG = ConfigLoader2.class.getSimpleName();

    public static final String getTag() {
        return TAG;
    }
}
