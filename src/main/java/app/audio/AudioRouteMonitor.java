/*
 * Declares an abstract class with no members; it adds no behaviour to subclasses.
 */
package app.audio;

public abstract class AudioRouteMonitor {
}
