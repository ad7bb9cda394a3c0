/*
 * Linear interpolation for Android animators: start plus fraction times the distance to end.
 */
package app.compose.ext

import android.animation.TypeEvaluator

internal class FloatEvaluator : TypeEvaluator<Float> {
    override fun evaluate(fraction: Float, startValue: Float, endValue: Float): Float {
        return interpolate(fraction, startValue, endValue)
    }

    fun interpolate(fraction: Float, startValue: Float, endValue: Float): Float {
        // Example: fraction 0.25 from 10 to 20 gives 12.5; fractions outside 0..1 extrapolate past
        // the ends.
        return startValue + fraction * (endValue - startValue)
    }
}
