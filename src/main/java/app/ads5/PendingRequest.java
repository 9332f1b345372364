/*
 * Immutable record pairing an impression id with the listener to call back. The listener's
 * interface takes the response text and a long timestamp.
 */
package app.ads5;

/** A request waiting for the response to an impression. */
public class PendingRequest {
    private final String impressionId;
    private final ResponseListener listener;

    public PendingRequest(String impressionId, ResponseListener listener) {
        this.impressionId = impressionId;
        this.listener = listener;
    }

    public String getImpressionId() {
        return impressionId;
    }

    public ResponseListener getListener() {
        return listener;
    }

    /** Hears the response and when its request was made. */
    public interface ResponseListener {
        void onResponse(String response, long timestamp);
    }
}
