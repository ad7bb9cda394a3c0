package animationscale

import android.animation.ValueAnimator
import android.content.Context
import android.provider.Settings

/**
 * Lets a view's own animators run at their real duration while it is shown, even when the
 * device's animator duration scale (developer options, battery saver) is 0 or changed: the
 * process-wide scale becomes 1 in [applyScale] and goes back in [restoreScale].
 */
class SystemAnimationScaleChanger(private val context: Context) {

    private var savedScale: Float? = null

    fun applyScale() {
        val systemScale = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        if (systemScale == 1f || savedScale != null) return
        savedScale = ValueAnimator.getDurationScale()
        setDurationScale(1f)
    }

    fun restoreScale() {
        savedScale?.let(::setDurationScale)
        savedScale = null
    }

    private fun setDurationScale(scale: Float) {
        runCatching {
            ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, scale)
        }
    }
}
