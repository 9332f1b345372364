/*
 * Interface over ad event tracking; apart from requestAd and trackEvent, each method hands back an
 * object of the type it takes.
 */
package app.ads5;

/**
 * Tracks ad events: each call takes an event (or view) and returns the one it keeps.
 */
public interface ApiCallback {
    AdEvent recordEvent(AdEvent event);

    AdEvent filterEvent(AdEvent event);

    AdView attachView(AdView view);

    void requestAd(String type, String location);

    AdEvent mergeEvent(AdEvent event);

    ForwardedEvent forwardEvent(ForwardedEvent event);

    void trackEvent(AdEvent event);
}
