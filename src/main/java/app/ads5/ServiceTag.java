/*
 * Holds a constant tag: ServiceRecord's simple class name, computed once at class load.
 */
package app.ads5;

public abstract class ServiceTag {
    public static final String TAG;

    static {
        TAG = ServiceRecord.class.getSimpleName();
    }

    public static final String getTag() {
        return TAG;
    }
}
