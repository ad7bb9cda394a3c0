package ui.animation

import android.view.animation.Interpolator
import android.animation.IntEvaluator

/**
 * IntAnimator with IntEvaluator fixed, so callers choose only duration and interpolator.
 */
class DefaultIntAnimator(
    initialValue: Int,
    defaultDurationMs: Long,
    defaultInterpolator: Interpolator,
    updateListener: (Int) -> Unit
) : IntAnimator(initialValue, defaultDurationMs, IntEvaluator(), defaultInterpolator, updateListener)
