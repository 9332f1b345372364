// Stand-in for Firebase Remote Config's value type.
package com.google.firebase.remoteconfig;

/**
 * Declares only asString, whereas Remote Config's value also has asLong, asBoolean, asDouble and
 * getSource.
 */
public interface FirebaseRemoteConfigValue {
    String asString();
}
