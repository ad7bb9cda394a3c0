package ui.animation

import android.animation.ValueAnimator
import android.view.animation.Interpolator
import app.compose.ext.FloatEvaluator

/** A float property (a view's scale, a card's corner radius) that animates to each new target. */
class PropertyAnimator(
    start: Float,
    durationMillis: Long,
    interpolator: Interpolator,
    onUpdate: (Float) -> Unit,
) : AnimatedValue<Float>(start, durationMillis, FloatEvaluator(), interpolator, onUpdate) {

    override fun createAnimator(values: List<Float>): ValueAnimator = ValueAnimator.ofFloat(*values.toFloatArray())
}
