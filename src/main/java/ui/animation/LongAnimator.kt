/*
 * Animates a Long through AnimatedValue with LongEvaluator, leaving duration and interpolator to
 * the caller.
 */
package ui.animation

import android.animation.ValueAnimator
import android.view.animation.Interpolator

class LongAnimator(
initialValue: Long,
defaultDurationMs: Long,
defaultInterpolator: Interpolator,
updateListener: (Long) -> Unit,
) : AnimatedValue<Long>(
    initialValue = initialValue,
    defaultDurationMs = defaultDurationMs,
    defaultTypeEvaluator = LongEvaluator(),
    defaultInterpolator = defaultInterpolator,
    updateListener = updateListener
) {

    /**
     * ValueAnimator has no Long factory, so the keyframes are boxed for ofObject and interpolated
     * by LongEvaluator.
     */
    override fun createAnimator(values: List<Long>): ValueAnimator =
        ValueAnimator.ofObject(
            defaultTypeEvaluator,
            *values.toTypedArray(),
        )
}
