/*
 * Base for rewarded creatives. It gives each subclass its context, the ad response and a listener.
 */
package com.zenvovel.ads.rewarded.modules

import android.content.Context
import com.zenvovel.ads.AdResponse

/** A rewarded creative; each kind is picked by its static canParse(AdResponse). */
abstract class BaseRewardedModule(
    val context: Context,
    val response: AdResponse,
    val listener: Listener,
) {

    interface Listener
}
