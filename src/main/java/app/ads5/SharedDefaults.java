/*
 * Holds process-wide mutable values in static fields, read through instance getters.
 */
package app.ads5;

public final class SharedDefaults {
    public static String stringValue = "";
    /**
     * Null until assigned, so getIntValues may return null.
     */
    public static int[] intValues;

    public static final SharedDefaults INSTANCE = new SharedDefaults();

    public final String getStringValue() {
        return stringValue;
    }

    public final int[] getIntValues() {
        return intValues;
    }
}
