package common

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween

/**
 * Written because no file holds them: the trade room's transition timings, the UI kit's 300 ms
 * (app.ui.animation.defaultAnimationSpec), the content swap's with a start delay.
 */
fun <T> contentAnimationSpec(delayMillis: Int = 0): FiniteAnimationSpec<T> =
    tween(durationMillis = 300, delayMillis = delayMillis, easing = FastOutSlowInEasing)

/** How a panel of the trade room grows into view and shrinks out of it. */
fun <T> expandAnimationSpec(): FiniteAnimationSpec<T> = contentAnimationSpec()

/** How a panel over the chart fades and scales in and out. */
fun <T> panelAnimationSpec(): FiniteAnimationSpec<T> = contentAnimationSpec()
