/*
 * AdEvent subclass that adds nothing; its type alone marks the event as a failed load.
 */
package app.ads5;

import listener.AdListener;

/** The event of a failed load, its message telling why. */
public final class AdLoadFailure extends AdEvent {
    public AdLoadFailure(AdLoadResult.Status status, String message, String adType, String location, AdListener listener) {
        super(status, message, adType, location, listener);
    }
}
