package app.audio;

import android.media.ApplicationMediaCapabilities;

/**
 * Factory class for creating ApplicationMediaCapabilities objects.
 * Encapsulates the creation of a new ApplicationMediaCapabilities.Builder instance.
 */
public abstract class MediaCapabilitiesFactory {
    /**
     * Creates a new instance of ApplicationMediaCapabilities.Builder.
     * @return A new ApplicationMediaCapabilities.Builder instance.
     */
    public static ApplicationMediaCapabilities.Builder createMediaCapabilitiesBuilder() {
        // A new builder per call; callers set their capabilities and call build themselves.
        return new ApplicationMediaCapabilities.Builder();
    }
}
