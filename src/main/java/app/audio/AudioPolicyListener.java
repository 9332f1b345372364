/*
 * Declares a memberless abstract class; only a concrete subclass can be instantiated.
 */
package app.audio;

public abstract class AudioPolicyListener {
}
