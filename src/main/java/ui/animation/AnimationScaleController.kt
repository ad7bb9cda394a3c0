/*
 * Switches the global ValueAnimator duration scale to 1 and back. reset saves the system
 * ANIMATOR_DURATION_SCALE, or 1 when it is unset, before forcing 1, and restore reapplies the
 * saved value.
 */
package ui.animation

import android.animation.ValueAnimator
import android.content.Context
import android.provider.Settings

class AnimationScaleController(
    private val context: Context
) {

    /**
     * Stays 1 until reset runs, so restore without a prior reset applies 1.
     */
    private var durationScale: Float = 1f

    private fun readSystemScale() {
        durationScale = Settings.Global.getFloat(
            context.contentResolver,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1f
        )
    }

    fun reset() {
        readSystemScale()

        applyDurationScale(1f)
    }

    fun restore() {
        applyDurationScale(durationScale)
    }

    // Sets the global animator duration scale through reflection.
    private fun applyDurationScale(scale: Float) {
        ValueAnimator::class.java
            .getMethod("setDurationScale", Float::class.java)
            .invoke(null, scale)
    }

    companion object
}
