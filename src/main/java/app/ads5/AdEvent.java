/*
 * Abstract base of ad load events: five public final values set once through the subclass
 * constructor, with no checks, and read directly by trackers.
 */
package app.ads5;

import listener.AdListener;

/** An ad load event: its status and message, for one ad type and location, with its listener. */
public abstract class AdEvent {
    public final AdLoadResult.Status status;
    public final String message;
    public final String adType;
    public final String location;
    public final AdListener listener;

    public AdEvent(AdLoadResult.Status status, String message, String adType, String location, AdListener listener) {
        this.status = status;
        this.message = message;
        this.adType = adType;
        this.location = location;
        this.listener = listener;
    }
}
