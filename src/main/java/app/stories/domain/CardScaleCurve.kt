/*
 * Maps a page offset to an eased value that is 0 at each resting page and reaches 1 once the
 * offset is finishPosition away from it.
 */
package app.stories.domain

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import kotlin.math.abs

internal class CardScaleCurve(
    private val interpolator: Interpolator = DecelerateInterpolator()
) {

    fun scale(position: Float, finishPosition: Float): Float {
        val cardWidthGainMultiplier = abs(position)
        // Distance to the nearest resting page position, mirrored around the midpoint
        val pivotFraction = when {
            cardWidthGainMultiplier <= PERCENTAGE -> cardWidthGainMultiplier
            else -> MAX_PERCENTAGE - cardWidthGainMultiplier
        }
        // pivotFraction is never negative, so only the upper clamp applies: position 0.03 with
        // finishPosition 0.1 gives 0.3, while 0.5 gives 5 and is clamped to 1.
        val fraction = (pivotFraction / finishPosition).coerceIn(-1f..1f)
        return interpolator.getInterpolation(fraction)
    }

    private companion object {
        const val PERCENTAGE = 0.5f
        const val MAX_PERCENTAGE = 1f
    }
}
