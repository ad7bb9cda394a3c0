/*
 * Cosine easing: fraction 0 maps to 0, 0.5 to 0.5 and 1 to 1, changing slowest near both ends.
 */
package app.compose.ext

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.tween
import kotlin.math.PI
import kotlin.math.cos

/** Starts and ends slowly, as Android's AccelerateDecelerateInterpolator. */
fun defaultEasing(): Easing = Easing { fraction -> (cos((fraction + 1) * PI) / 2 + 0.5).toFloat() }

/**
 * Default-duration tween with that easing.
 */
fun <T> easingSpec(): AnimationSpec<T> = tween(easing = defaultEasing())
