/*
 * Publishes five integer resource identifiers as compile-time constants.
 */
package app.resources5;

/**
 * Resource identifiers.
 */
public abstract class CompatThemeResources {
    /**
     * Callers copy these values in when they compile, so changing one needs those callers rebuilt.
     */
    final public static int compatThemeResourceId1 = 2132017156;
    final public static int compatThemeResourceId2 = 2132017703;
    final public static int compatThemeResourceId3 = 2132017797;
    final public static int compatThemeResourceId4 = 2132017809;
    final public static int compatThemeResourceId5 = 2132017810;
}
