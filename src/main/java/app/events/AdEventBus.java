/*
 * Single-method sink for ad events, each given as three strings.
 */
package app.events;

/**
 * Carries ad events (an event name, an action and the placement it concerns) to whoever listens.
 */
public interface AdEventBus {
    void onNext(String event, String action, String placementRefId);
}
