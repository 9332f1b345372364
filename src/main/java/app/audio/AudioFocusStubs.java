/*
 * Offers one static method that returns at once without side effects; the class itself is
 * abstract.
 */
package app.audio;

public abstract class AudioFocusStubs {
    /**
     * No-op method.
     */
    public static void noOp() {}
}
