/*
 * Turns a configuration update container into the event that listeners receive.
 */
package app.config.async;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import callbacks.ConfigEvent;

/** Reads the event that a configuration update gives its listeners. */
public interface ConfigEventFactory {
    /**
     * Declares FirebaseRemoteConfigException, so callers must handle an update that cannot be
     * read.
     */
    ConfigEvent read(ConfigContainer update) throws FirebaseRemoteConfigException;
}
