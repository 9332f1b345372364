/*
 * Holds two consecutive int constants, set once in a static initializer; the abstract class cannot
 * be instantiated directly.
 */
package app.resources4;

public abstract class ResourceIdsThree {
    
    public static final int resourceIdSeven;
    
    public static final int resourceIdEight;
    
    static {
        resourceIdSeven = 2131427338;
        resourceIdEight = 2131427339;
    }
}
