/*
 * Declares an abstract class with no fields or methods; subclasses inherit nothing beyond Object.
 */
package app.audio;

public abstract class AudioSinkSelector {
}
