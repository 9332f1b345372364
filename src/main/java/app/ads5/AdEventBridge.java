/*
 * Turns start and stop callbacks into ad load events for one fixed ad type and location, and hands
 * every tracking call to the wrapped eventTracker. onStart and onStop build a success or failure
 * event from the callback text and the stored fields, then pass it through recordEvent, so both
 * outcomes reach the same tracker. The other methods reject null input and then delegate
 * unchanged, returning whatever the tracker returns.
 */
package app.ads5;

import kotlin.jvm.internal.Intrinsics;
import listener.AdListener;

/**
 * Reports load results for one ad type and location and forwards all tracking calls to the wrapped tracker.
 */
public final class AdEventBridge implements ResponseCallback, ApiCallback {

    public final String adType;
    public final String location;
    public final AdListener adListener;
    public final ApiCallback eventTracker;

    /**
     * adType, location and eventTracker must be non-null, or construction fails with a
     * NullPointerException; adListener is not checked, may be null, and is copied into each event
     * built here.
     */
    public AdEventBridge(String adType, String location, AdListener adListener, ApiCallback eventTracker) {
        Intrinsics.checkNotNull(adType, "adType");
        Intrinsics.checkNotNull(location, "location");
        Intrinsics.checkNotNull(eventTracker, "eventTracker");
        this.adType = adType;
        this.location = location;
        this.adListener = adListener;
        this.eventTracker = eventTracker;
    }

    @Override
    public void onStart(String message) {
        Intrinsics.checkNotNull(message, "message");
        // The callback message becomes the event text, and the value returned by recordEvent is
        // discarded.
        recordEvent(new AdLoadResponse(AdLoadResult.Status.SUCCESS, message, adType, location, adListener, null, 32, null));
    }

    @Override
    public void onStop(String responseText) {
        Intrinsics.checkNotNull(responseText, "message");
        AdEvent failure = new AdLoadFailure(AdLoadResult.Status.FAILURE, responseText, adType, location, adListener);
        recordEvent(failure);
    }

    @Override
    public AdEvent recordEvent(AdEvent event) {
        Intrinsics.checkNotNull(event, "<this>");
        return eventTracker.recordEvent(event);
    }

    @Override
    public AdEvent filterEvent(AdEvent event) {
        Intrinsics.checkNotNull(event, "<this>");
        return eventTracker.filterEvent(event);
    }

    @Override
    public AdView attachView(AdView view) {
        Intrinsics.checkNotNull(view, "<this>");
        return eventTracker.attachView(view);
    }

    @Override
    public void requestAd(String type, String location) {
        Intrinsics.checkNotNull(type, "type");
        Intrinsics.checkNotNull(location, "location");
        eventTracker.requestAd(type, location);
    }

    @Override
    public AdEvent mergeEvent(AdEvent event) {
        Intrinsics.checkNotNull(event, "<this>");
        return eventTracker.mergeEvent(event);
    }

    @Override
    public ForwardedEvent forwardEvent(ForwardedEvent event) {
        Intrinsics.checkNotNull(event, "<this>");
        return eventTracker.forwardEvent(event);
    }

    @Override
    public void trackEvent(AdEvent event) {
        Intrinsics.checkNotNull(event, "event");
        eventTracker.trackEvent(event);
    }
}
