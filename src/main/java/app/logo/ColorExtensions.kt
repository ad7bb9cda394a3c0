package app.logo

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

fun Int.withAlpha(alpha: Int) =
    ColorUtils.setAlphaComponent(this, alpha)

fun Int.withAlphaFraction(alpha: Float) =
    withAlpha((255 * alpha).roundToInt())

fun Int.isDarkColor() =
    Color.luminance(this) <= 0.5

/** The other side of [isDarkColor]: dark text reads on it. */
val Int.isLightColor: Boolean
    get() = !isDarkColor()
