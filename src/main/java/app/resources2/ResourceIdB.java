/*
 * Exposes a single int constant, ID, fixed when the class initializes.
 */
package app.resources2;

public abstract class ResourceIdB {
    public static final int ID;

    static {
        ID = 2132018403;
    }
}
