package ui.animation

import android.animation.TypeEvaluator

/** Linear interpolation between two Doubles, e.g. 0.0 to 10.0 at fraction 0.25 gives 2.5. */
class DoubleEvaluator : TypeEvaluator<Double> {

    override fun evaluate(fraction: Float, startValue: Double, endValue: Double): Double =
        startValue + fraction * (endValue - startValue)
}
