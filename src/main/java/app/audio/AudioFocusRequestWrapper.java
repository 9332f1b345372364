package app.audio;

import android.media.AudioFocusRequest;

/**
 * Wraps an existing AudioFocusRequest to create a new builder instance
 * with the same focus request settings.
 */
public abstract class AudioFocusRequestWrapper {
    /**
     * A fresh builder seeded from the request's settings; edits leave it unchanged.
     */
    public static AudioFocusRequest.Builder wrapFocusRequestBuilder(AudioFocusRequest request) {
        return new AudioFocusRequest.Builder(request);
    }
}
