/*
 * Declares a memberless abstract class that cannot be instantiated directly.
 */
package app.audio;

public abstract class AudioErrorHandler {
}
