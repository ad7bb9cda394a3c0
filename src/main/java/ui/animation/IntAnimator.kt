/*
 * Open base for animating an Int through AnimatedValue; the caller supplies the evaluator.
 */
package ui.animation

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.Interpolator

open class IntAnimator(
    initialValue: Int,
    defaultDurationMs: Long,
    defaultEvaluator: TypeEvaluator<Int>,
    defaultInterpolator: Interpolator,
    updateListener: (Int) -> Unit
) : AnimatedValue<Int>(
    initialValue = initialValue,
    defaultDurationMs = defaultDurationMs,
    defaultTypeEvaluator = defaultEvaluator,
    defaultInterpolator = defaultInterpolator,
    updateListener = updateListener
) {
    /**
     * ofInt takes the keyframes as a primitive array and uses the platform's integer evaluator
     * until another evaluator is set on the returned animator.
     */
    override fun createAnimator(values: List<Int>): ValueAnimator =
        ValueAnimator.ofInt(*values.toIntArray())
}
