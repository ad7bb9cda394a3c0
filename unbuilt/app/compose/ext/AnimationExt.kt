/*
 * Provides two animation helpers: a matched enter/exit pair that scales and slides vertically, and
 * a composable angle that turns continuously from 0 to 360 degrees.
 */
package app.compose.ext

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import motion.scaleInEasing
import motion.scaleOutEasing
import motion.slideInEasing
import motion.slideOutEasing
import IxmeVo.AppTheme

/** Enter/exit transition pair that combines a scale with a vertical slide. */
fun scaleAndSlide(
    durationMs: Int = AppTheme.durations.short,
    scale: Float = 0.9f,
    slideOffsetY: (Int) -> Int = { it }
): Pair<EnterTransition, ExitTransition> {
    // Additive operators bind tighter than infix to, so this reads as (scaleIn + slideIn) to
    // (scaleOut + slideOut). With the defaults and a 200 px tall item, entry starts at 90% size
    // and 200 px below, and exit ends there.
    return scaleIn(
        animationSpec = scaleInEasing.tweenSpec(durationMs),
        initialScale = scale
    ) + slideInVertically(
        animationSpec = slideInEasing.tweenSpec(durationMs),
        initialOffsetY = slideOffsetY
    ) to scaleOut(
        animationSpec = scaleOutEasing.tweenSpec(durationMs),
        targetScale = scale
    ) + slideOutVertically(
        animationSpec = slideOutEasing.tweenSpec(durationMs),
        targetOffsetY = slideOffsetY
    )
}

/**
 * The delay value is used as the duration of one full turn.
 */
@Composable
fun infiniteRotationAnimation(delay: Int): State<Float> {

    val infiniteTransition = rememberInfiniteTransition()
    // The sweep is linear, so the spin speed stays constant. Restart jumps from 360 back to 0,
    // which looks the same as a rotation, so the spin shows no visible break.
    return infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = LinearEasing.tweenSpec(delay),
            repeatMode = RepeatMode.Restart
        )
    )
}
