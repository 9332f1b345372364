/*
 * Groups six consecutive int constants, each one above the last; as compile-time constants they
 * are inlined into callers, so changing one needs callers recompiled.
 */
package app.resources7;

public abstract class IdConstants {

    public static final int firstId = 2130837509;
    public static final int secondId = 2130837510;
    public static final int thirdId = 2130837511;
    public static final int fourthId = 2130837512;
    public static final int fifthId = 2130837513;
    public static final int sixthId = 2130837514;
}
