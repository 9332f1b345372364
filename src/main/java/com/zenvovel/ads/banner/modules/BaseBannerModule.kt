/*
 * Base for banner creatives that are themselves FrameLayouts, so a subclass lays out its own child
 * views and can be added straight into a layout.
 */
package com.zenvovel.ads.banner.modules

import android.content.Context
import android.widget.FrameLayout
import com.zenvovel.ads.AdResponse

/** A banner creative's view; each kind is picked by its static canParse(AdResponse). */
abstract class BaseBannerModule(
    context: Context,
    val response: AdResponse,
    val listener: Listener,
) : FrameLayout(context) {

    interface Listener
}
