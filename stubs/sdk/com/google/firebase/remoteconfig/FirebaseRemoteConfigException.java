// Stand-in for Firebase Remote Config, which can't be had here: the error its calls fail with.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigException extends Exception {
    public FirebaseRemoteConfigException(String message) {
        super(message);
    }
}
