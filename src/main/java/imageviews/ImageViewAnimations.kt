package imageviews

import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.InterpolatorRes
import java.util.WeakHashMap

private val shownAlphas = WeakHashMap<ImageView, Float>()

/**
 * Swaps the icon with a bounce: the current icon shrinks by [scaleDepth] (0.45 leaves 55% of its
 * size) with the [outInterpolator], [iconRes] is set, and the new icon grows back with the
 * [inInterpolator]; each half takes half of [duration] ms. With [fade] the icon also fades out and
 * back in. A swap still running is replaced by the new one.
 */
fun ImageView.animateIcon(
    @InterpolatorRes outInterpolator: Int,
    @InterpolatorRes inInterpolator: Int,
    @DrawableRes iconRes: Int,
    fade: Boolean,
    duration: Long,
    scaleDepth: Float,
) {
    val half = duration / 2
    val shrunk = 1f - scaleDepth
    animate().cancel()
    val shownAlpha = shownAlphas.getOrPut(this) { alpha }
    animate()
        .scaleX(shrunk).scaleY(shrunk)
        .alpha(if (fade) 0f else shownAlpha)
        .setDuration(half)
        .setInterpolator(AnimationUtils.loadInterpolator(context, outInterpolator))
        .withEndAction {
            setImageResource(iconRes)
            animate()
                .scaleX(1f).scaleY(1f)
                .alpha(shownAlpha)
                .setDuration(half)
                .setInterpolator(AnimationUtils.loadInterpolator(context, inInterpolator))
                .withEndAction { shownAlphas.remove(this@animateIcon) }
                .start()
        }
        .start()
}
