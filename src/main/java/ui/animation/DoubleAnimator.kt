/*
 * Animates a Double through AnimatedValue and uses an accelerate-decelerate interpolator unless
 * the caller passes another one.
 */
package ui.animation

import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator

class DoubleAnimator(
    initialValue: Double,
    defaultDurationMs: Long,
    defaultInterpolator: Interpolator = AccelerateDecelerateInterpolator(),
    updateListener: (Double) -> Unit
) : AnimatedValue<Double>(
    initialValue = initialValue,
    defaultDurationMs = defaultDurationMs,
    defaultTypeEvaluator = DoubleEvaluator(),
    defaultInterpolator = defaultInterpolator,
    updateListener = updateListener
) {
    /**
     * ValueAnimator has no Double factory, so the keyframes are boxed into an object array and
     * interpolated by the DoubleEvaluator that the base class holds as defaultTypeEvaluator.
     */
    override fun createAnimator(values: List<Double>): ValueAnimator =
        ValueAnimator.ofObject(
            defaultTypeEvaluator,
            *values.toTypedArray(),
        )
}
