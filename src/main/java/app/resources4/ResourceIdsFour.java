/*
 * Declares three int constants, assigned in a static initializer rather than at declaration, so
 * they are not compile-time constants and callers read them at run time.
 */
package app.resources4;

public abstract class ResourceIdsFour {
    
    public static final int resourceIdNine;
    
    public static final int resourceIdTen;
    
    public static final int resourceIdEleven;
    
    static {
        resourceIdNine = 2131558501;
        resourceIdTen = 2131558502;
        resourceIdEleven = 2131558503;
    }
}
