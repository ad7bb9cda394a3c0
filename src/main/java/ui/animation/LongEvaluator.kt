/*
 * Interpolates linearly between two Longs and rounds to the nearest Long.
 */
package ui.animation

import android.animation.TypeEvaluator
import kotlin.math.roundToLong

class LongEvaluator : TypeEvaluator<Long> {

    override fun evaluate(
        fraction: Float,
        startValue: Long,
        endValue: Long
    ): Long {

        // For example, 10 to 20 at fraction 0.25 gives 12.5, which rounds to 13.
        val result =
            startValue + fraction.toDouble() * (endValue - startValue)

        return result.roundToLong()
    }
}
