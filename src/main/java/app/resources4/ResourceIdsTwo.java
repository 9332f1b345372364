/*
 * Declares six int constants, all assigned once in the static initializer when the class is first
 * used.
 */
package app.resources4;

public abstract class ResourceIdsTwo {
    
    public static final int resourceIdOne;
    
    public static final int resourceIdTwo;
    
    public static final int resourceIdThree;
    
    public static final int resourceIdFour;
    
    public static final int resourceIdFive;
    
    public static final int resourceIdSix;
    
    static {
        resourceIdOne = 2131231057;
        resourceIdTwo = 2131231058;
        resourceIdThree = 2131231059;
        // The sequence skips a value here, jumping from 2131231059 to 2131231061, so these
        // constants are not contiguous and each literal must stay as written.
        resourceIdFour = 2131231061;
        resourceIdFive = 2131231062;
        // Another gap: 2131231062 is followed by 2131231064.
        resourceIdSix = 2131231064;
    }
}
