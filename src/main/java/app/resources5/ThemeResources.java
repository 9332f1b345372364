/*
 * Publishes thirteen integer resource identifiers as public compile-time constants on an abstract
 * class with no methods.
 */
package app.resources5;

/**
 * Resource identifiers.
 */
public abstract class ThemeResources {

    /**
     * Values ascend; apart from the gap before the second entry, each is one more than the one
     * before.
     */
    final public static int themeResourceId01 = 2131951618;
    final public static int themeResourceId02 = 2131951623;
    final public static int themeResourceId03 = 2131951624;
    final public static int themeResourceId04 = 2131951625;
    final public static int themeResourceId05 = 2131951626;
    final public static int themeResourceId06 = 2131951627;
    final public static int themeResourceId07 = 2131951628;
    final public static int themeResourceId08 = 2131951629;
    final public static int themeResourceId09 = 2131951630;
    final public static int themeResourceId10 = 2131951631;
    final public static int themeResourceId11 = 2131951632;
    final public static int themeResourceId12 = 2131951633;
    /**
     * Being constants, these are copied into referencing code when it compiles.
     */
    final public static int themeResourceId13 = 2131951634;

}
