/*
 * Base class for banner creatives; each one holds its view, the ad data and a listener.
 */
package com.zenvovel.ads

import android.view.View

/** A banner creative shown in [adView]; each kind is picked by its static canParse(AdResponse). */
abstract class BannerAd<T : View>(
    val adView: T,
    val response: AdResponse,
    val listener: BannerAdListener,
) {

    interface BannerAdListener
}
