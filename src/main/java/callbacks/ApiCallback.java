/*
 * A single-method listener, so callers can pass a lambda that takes a ConfigEvent.
 */
package callbacks;

/** Hears each configuration event. */
public interface ApiCallback {
    void onEvent(ConfigEvent event);
}
