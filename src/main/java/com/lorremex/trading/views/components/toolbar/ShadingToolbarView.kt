/*
 * Fades a toolbar's background in as a nested scroll view scrolls, and shows its shadow only once
 * the background is fully opaque. attachScrollListener installs a single shared listener on the
 * scroll view. Each scroll change passes scrollY to updateToolbarAlpha, which scales it against
 * the toolbar's own height and repaints the toolbar from toolbarColor at that fraction.
 * Back-button clicks go straight to the caller's listener.
 */
package com.lorremex.trading.views.components.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import extensions.getColor
import extensions.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewShadingToolbarBinding
import com.scichart.drawing.utility.ColorUtil

class ShadingToolbarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBindingInflater(ViewShadingToolbarBinding::class.java).let {
        it.inflate(this.context.layoutInflater, this, true)
    }

    private val toolbarColor = getColor(context, R.color.toolbar_color)

    private val scrollListener: NestedScrollView.OnScrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
        updateToolbarAlpha(scrollY)
    }

    private fun updateToolbarAlpha(scrollY: Int) {
        // Calculate the alpha based on the scroll position
        val scrollRange = binding.toolbar.height.coerceAtLeast(1) // Avoid division by zero
        // For example, a 160 px toolbar at scrollY 80 gives 0.5, and scrollY 240 gives 1, so the
        // fade ends after one toolbar height of scrolling.
        val alphaFactor = (scrollY.toFloat() / scrollRange).coerceIn(0f..1f) // Clamp between 0 and 1

        binding.toolbar.setBackgroundColor(
            ColorUtil.argb(toolbarColor, alphaFactor)
        )

        // Only exact 1 shows the shadow, which the clamp above makes true for every scrollY at or
        // beyond the toolbar height.
        binding.toolbarShadow.isVisible = alphaFactor == 1f
    }


    fun attachScrollListener(scrollView: NestedScrollView) {
        // Nothing is repainted until the first scroll change, so the toolbar keeps its layout
        // background until then; this setter replaces any scroll listener already on that view.
        scrollView.setOnScrollChangeListener(scrollListener)
    }


    fun setOnBackClickListener(listener: View.OnClickListener) {
        binding.backButton.setOnClickListener(listener)
    }

}
