/*
 * Animates pages whose first child is a MaterialCardView: as a card leaves its resting position it
 * shrinks, rounds its corners and tilts, each effect eased by CardScaleCurve over its own offset
 * range.
 */
package app.stories.domain

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds3
import extensions.dimensionPixelSize

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.card.MaterialCardView

import kotlin.math.sign

internal class CardScalePageTransformer(context: Context) : ViewPager2.PageTransformer {
    private val cornerRadius: Int =
        context.dimensionPixelSize(ResourceIds3.m3_divider_inset_start_baseline_grid_11x)
    private val scaleCurve = CardScaleCurve()

    /**
     * The page must be a ViewGroup; pages without a card, or outside -1..1, are left unchanged.
     */
    override fun transformPage(page: View, position: Float) {
        (page as ViewGroup)
            .getChildAt(0)
            .let { it as? MaterialCardView }
            ?.takeIf { position in -1f..1f }
            ?.run {
                // Shrinks by up to 8%: offset 0.05 gives curve 0.75, so scale is 1 - 0.75 * 0.08 =
                // 0.94, and from offset 0.1 it stays at 0.92.
                val scale = MAX_PERCENTAGE - scaleCurve.scale(position, MID_PERCENTAGE) * SCALE_STEPS.div(100f)
                scaleX = scale
                scaleY = scale
                radius = cornerRadius * scaleCurve.scale(position, MID_PERCENTAGE)
                rotationX = 1f * scaleCurve.scale(position, HALF_PERCENTAGE)
                // The tilt ramps over half a page to 1 and 4 degrees, and the Y rotation's sign is
                // opposite to the offset's.
                rotationY = 4f * scaleCurve.scale(position, HALF_PERCENTAGE) * -sign(position)
            }
    }

    private companion object {
        const val MAX_PERCENTAGE = 1f
        const val MID_PERCENTAGE = 0.1f
        const val HALF_PERCENTAGE = 0.5f
        const val SCALE_STEPS = 8
    }
}
