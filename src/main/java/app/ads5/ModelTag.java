/*
 * Holds a constant tag: UrlSource's simple class name, computed once at class load.
 */
package app.ads5;

public abstract class ModelTag {
    public static final String TAG;

    static {
        TAG = UrlSource.class.getSimpleName();
    }

    public static final String getTag() {
        return TAG;
    }
}
