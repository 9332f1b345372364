/*
 * AdEvent subclass that adds a Chartboost impression error.
 */
package app.ads5;

import com.chartboost.sdk.internal.Model.CBError;

import kotlin.jvm.internal.DefaultConstructorMarker;

import listener.AdListener;

/** The event of a load's response; error stays null unless one is given. */
public final class AdLoadResponse extends AdEvent {
    public final CBError.CBImpressionError error;

    /** The form that leaves arguments at their defaults: bit 32 of defaults leaves error null. */
    public AdLoadResponse(AdLoadResult.Status status, String message, String adType, String location, AdListener listener,
                          CBError.CBImpressionError error, int defaults, DefaultConstructorMarker marker) {
        super(status, message, adType, location, listener);
        // Example: defaults of 32 or 33 gives null whatever error was passed; defaults of 0 keeps
        // the error given. The marker is not read.
        this.error = (defaults & 32) != 0 ? null : error;
    }
}
