/*
 * Template for fullscreen ad screens. onCreate sets the subclass's content view, hands the
 * subclass a renderer built for adResponse, then asks it to show the ad, always in that order.
 * dpToPx converts density-independent pixels to pixels.
 */
package com.zenvovel.ads

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import com.zenvovel.ads.renderers.AdRendererView

/** A screen that shows one fullscreen ad: its content view, the ad's renderer, then the ad. */
internal abstract class BaseAdActivity : Activity() {

    abstract val adResponse: AdResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createContentView())
        // adResponse must be ready before onCreate gets here, because the renderer is built from
        // it.
        attachAdView(AdRendererView(this, adResponse))
        showAd()
    }

    abstract fun createContentView(): View

    open fun attachAdView(view: AdRendererView) {}

    abstract fun showAd()

    /** The close button ends the ad's screen. */
    fun setupCloseButton(view: View) {
        view.setOnClickListener { finish() }
    }
}

/**
 * The result is truncated toward zero: 10 dp at density 2.625 is 26.25 px, returned as 26.
 */
internal fun dpToPx(context: Context, dp: Float): Int =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
