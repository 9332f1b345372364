/*
 * Base class for ad loaders that each fetch one Google Ad Manager ad with a prepared request.
 * Subclasses implement loadAd and return either the ad or its load error as a LoadResult.
 */
package com.zenvovel.ads

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/** Loads one Google Ad Manager ad of [type] for [adUnitId]; [loadAd] suspends until the load ends. */
abstract class AdLoader2<T>(
    val context: Context,
    val type: String,
    val adUnitId: String,
    val adRequest: AdManagerAdRequest,
) {
    abstract suspend fun loadAd(): LoadResult<T>

    /** A load's outcome: the ad, or the error the network gave. */
    sealed class LoadResult<T> {
        class Success<T>(val ad: T) : LoadResult<T>()
        class Failure<T>(val error: LoadAdError) : LoadResult<T>()
    }
}
