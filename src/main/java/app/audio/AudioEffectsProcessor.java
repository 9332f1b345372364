/*
 * Declares an abstract class holding no state or methods, so it cannot be instantiated.
 */
package app.audio;

public abstract class AudioEffectsProcessor {
}
