/*
 * Hosts a fullscreen ad: the lazily inflated binding's root becomes the content view, the renderer
 * view is attached to fill the binding's container, and showAd then sizes the close button from
 * the ad response's sizeRatio, wires it through setupCloseButton and reveals it.
 */
package com.zenvovel.ads

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.core.view.updateMarginsRelative

import com.zenvovel.ads.core.R
import com.zenvovel.ads.renderers.AdRendererView

internal abstract class BaseFullscreenActivity : BaseAdActivity() {

    private val binding by lazy { FullscreenBinding.inflate(layoutInflater) }
    private val closeButtonPadding by lazy { resources.getDimensionPixelSize(R.dimen.zenvovel_fullscreen_close_button_padding) }

    private fun applyCloseButtonMargins(view: View) {
        // A null or negative sizeRatio leaves the button's margins and padding untouched.
        getSizeRatio()?.takeIf { it >= 0 }?.let { ratio ->
            val size = dpToPx(this, ratio)
            // This cast requires the close button's parent to be a RelativeLayout; any other
            // parent type throws ClassCastException.
            val params = view.layoutParams as RelativeLayout.LayoutParams
            // Example: padding 48px and size 12px give a top and end margin of 36px, while a size
            // of 60px gives -12 and the existing margins are kept.
            val margin = closeButtonPadding - size

            if (margin >= 0) {
                params.updateMarginsRelative(top = margin, end = margin)
            }

            // Padding is applied even when the margin step was skipped.
            view.setPadding(size, size, size, size)
        }
    }

    private fun getSizeRatio(): Float? = adResponse.sizeRatio

    override fun attachAdView(view: AdRendererView) {
        binding.container.addView(
            view,
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        )
    }

    override fun createContentView(): View {
        return binding.root
    }

    override fun showAd() {
        binding.closeButton.apply {
            applyCloseButtonMargins(this)
            setupCloseButton(this)
            visibility = View.VISIBLE
        }
    }

}
