/*
 * Supplies one shared Configurator for the encoders. Its configure method adds nothing to the
 * config it is given.
 */
package app.codec;

import com.google.firebase.encoders.config.Configurator;

/**
 * The encoders {@link ObjectCodec} is built with. The app has no types of its own to encode, so it
 * registers none, and the encoder refuses any object it is given.
 */
public final class EncoderConfig implements Configurator {
    /**
     * The constructor is private, so this is the only instance.
     */
    public static final Configurator CONFIG = new EncoderConfig();

    private EncoderConfig() {
    }

    @Override
    public void configure(com.google.firebase.encoders.config.EncoderConfig<?> config) {
    }
}
