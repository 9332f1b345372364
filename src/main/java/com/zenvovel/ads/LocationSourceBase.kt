/*
 * Base class for location providers. isAvailable checks location permissions, and subclasses fetch
 * the last known location.
 */
package com.zenvovel.ads

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location

/** A source of the device's location, usable only with a location permission granted. */
internal abstract class LocationSourceBase(protected val context: Context) {

    /**
     * Either permission is enough, so a coarse-only grant still counts as available.
     */
    open fun isAvailable(): Boolean = listOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION,
    ).any { context.checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }

    abstract suspend fun getLastLocation(): Location?
}
