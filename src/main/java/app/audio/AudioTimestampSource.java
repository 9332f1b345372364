/*
 * Declares an abstract class without fields or methods, usable only through subclasses.
 */
package app.audio;

public abstract class AudioTimestampSource {
}
