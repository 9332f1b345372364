package app.audio;

import android.media.AudioFocusRequest;

/**
 * Creates a new AudioFocusRequest.Builder instance for the specified focus gain.
 */
public abstract class AudioFocusRequestFactory {
    /**
     * Each call returns a fresh builder, so callers never share settings.
     */
    public static AudioFocusRequest.Builder createFocusRequestBuilder(int focusGain) {
        return new AudioFocusRequest.Builder(focusGain);
    }
}
