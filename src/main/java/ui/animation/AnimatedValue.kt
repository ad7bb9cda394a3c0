package ui.animation

import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.view.animation.Interpolator

/**
 * A value that moves to each new target through a ValueAnimator and reports every step to
 * updateListener. Subclasses only say how an animator over their type is made.
 */
abstract class AnimatedValue<T>(
    initialValue: T,
    private val defaultDurationMs: Long,
    protected val defaultTypeEvaluator: TypeEvaluator<T>,
    private val defaultInterpolator: Interpolator,
    private val updateListener: (T) -> Unit,
) {
    /** The value last reported to updateListener. */
    var value: T = initialValue
        private set

    private var animator: ValueAnimator? = null

    protected abstract fun createAnimator(values: List<T>): ValueAnimator

    /** Jumps to newValue when immediate, otherwise animates to it. */
    fun setValue(newValue: T, immediate: Boolean) {
        if (immediate) snapTo(newValue) else animate(newValue)
    }

    /** Stops any running animation and reports newValue at once. */
    fun snapTo(newValue: T) {
        cancel()
        value = newValue
        updateListener(newValue)
    }

    fun animateTo(target: T) = animate(target)

    fun updateValue(target: T) = animate(target)

    /** Animates from the current value to target over durationMs; a running animation is replaced. */
    fun animate(target: T, durationMs: Long = defaultDurationMs) {
        cancel()
        if (target == value) return
        animator = createAnimator(listOf(value, target)).apply {
            duration = durationMs
            interpolator = defaultInterpolator
            setEvaluator(defaultTypeEvaluator)
            addUpdateListener { step ->
                @Suppress("UNCHECKED_CAST")
                val stepValue = step.animatedValue as T
                value = stepValue
                updateListener(stepValue)
            }
            start()
        }
    }

    fun cancel() {
        animator?.cancel()
        animator = null
    }
}
