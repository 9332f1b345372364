/*
 * Exposes a single int constant, set once when the class initializes.
 */
package app.resources4;

public abstract class ResourceIdsOne {
    
    public static final int resourceIdOne;
    
    static {
        resourceIdOne = 2131099792;
    }
}
