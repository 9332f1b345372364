/*
 * Base for app-open creatives. It gives each subclass its context, the ad response it shows, and a
 * listener.
 */
package com.zenvovel.ads.appopen.modules

import android.content.Context
import com.zenvovel.ads.AdResponse

/** An app-open creative; each kind is picked by its static canParse(AdResponse). */
abstract class BaseAppOpenModule(
    val context: Context,
    val response: AdResponse,
    val listener: Listener,
) {

    interface Listener
}
