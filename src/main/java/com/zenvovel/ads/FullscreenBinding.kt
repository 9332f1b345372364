/*
 * Inflates the fullscreen ad layout and looks up its container and close button once.
 */
package com.zenvovel.ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.zenvovel.ads.core.R

/** The views of layout zenvovel_fullscreen. */
internal class FullscreenBinding private constructor(
    val root: RelativeLayout,
    val container: ViewGroup,
    val closeButton: View,
) {
    companion object {
        fun inflate(inflater: LayoutInflater): FullscreenBinding {
            // The layout is inflated with no parent, so the root has no layout params until the
            // caller attaches it.
            val root = inflater.inflate(R.layout.zenvovel_fullscreen, null, false) as RelativeLayout
            // requireViewById throws if either id is missing from the layout, so every binding has
            // both views.
            return FullscreenBinding(root, root.requireViewById(R.id.container), root.requireViewById(R.id.close_button))
        }
    }
}
