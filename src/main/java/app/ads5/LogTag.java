/*
 * Holds one shared log tag, set once at class load from LogSource's simple name.
 */
package app.ads5;

public abstract class LogTag {
    public static final String tag;

    public static final String getTag() {
        return tag;
    }

    static {
        tag = LogSource.class.getSimpleName();
    }
}
