/*
 * Pairs two int arrays with index constants naming positions in each; an index stays valid only
 * while its array keeps that order.
 */
package app.resources7;

public abstract class StyleableConstants {

    // Indices into firstStyleableArray
    public static final int firstStyleableIndex = 0;
    public static final int secondStyleableIndex = 1;
    public static final int fifthStyleableIndex = 2;
    // Indices into secondStyleableArray
    public static final int thirdStyleableIndex = 0;
    public static final int fourthStyleableIndex = 1;
    public static final int[] firstStyleableArray = {
            16842755, 16842960,
            16842961
    };
    /**
     * Repeats the first array's values found at its indices 0 and 2.
     */
    public static final int[] secondStyleableArray = {
            16842755, 16842961
    };
}
