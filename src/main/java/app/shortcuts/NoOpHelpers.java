/*
 * Holds one static method whose body is empty and does nothing.
 */
package app.shortcuts;

public abstract class NoOpHelpers {
    public static void doNothing() {}
}
