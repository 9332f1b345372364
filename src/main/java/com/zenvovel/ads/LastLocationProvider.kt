/*
 * Reads the device's last known location by invoking the fused location client's getLastLocation
 * reflectively and suspending until the returned task finishes.
 */
package com.zenvovel.ads

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.tasks.await

/**
 * Provides access to the last saved location.
 */
@SuppressLint("MissingPermission")
internal class LastLocationProvider(context: Context) : LocationSourceBase(context) {

    /**
     * Built on first access, not at construction.
     */
    private val locationClient by lazy { LocationServices.getFusedLocationProviderClient(context) }

    /**
     * Short-circuits, so the Play services check runs only when the base-class check passes.
     */
    override fun isAvailable() = super.isAvailable() && GooglePlayServicesChecker.isAvailable(this)

    /**
     * Yields null when the task cannot be obtained; otherwise await resumes with the task's
     * result.
     */
    override suspend fun getLastLocation() = getLastLocationTask()?.await()

    private fun getFusedClientClass() = FusedLocationProviderClient::class.java

    // The task is obtained reflectively; any failure yields null
    private fun getLastLocationTask() = runCatching {
        getFusedClientClass()
            .getMethod("getLastLocation")
            .invoke(locationClient) as Task<Location>
    }.getOrNull()

    companion object

}
