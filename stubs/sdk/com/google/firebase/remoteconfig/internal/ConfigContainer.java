// Stand-in for Firebase Remote Config, which can't be had here: a set of fetched parameters, handed to
// update listeners.
package com.google.firebase.remoteconfig.internal;

/**
 * Holds nothing here, unlike Remote Config's, which carries the fetched values.
 */
public class ConfigContainer {
}
