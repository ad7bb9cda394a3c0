package app.ui.animation

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween

/** The UI kit's animation timings: 300 ms, the length that AnimatedBalanceText holds a change for. */
private const val DEFAULT_DURATION_MS = 300

/** The spec of most transitions: fades, slides, colour changes. */
fun <T> defaultAnimationSpec(): FiniteAnimationSpec<T> =
    tween(durationMillis = DEFAULT_DURATION_MS, easing = FastOutSlowInEasing)

/** How a changed value comes into view (its colour and scale) before it settles back. */
fun <T> appearanceSpec(): FiniteAnimationSpec<T> =
    tween(durationMillis = DEFAULT_DURATION_MS, easing = LinearOutSlowInEasing)

/** How a number runs from its old value to its new one. */
fun <T> valueSpec(): FiniteAnimationSpec<T> =
    tween(durationMillis = DEFAULT_DURATION_MS * 2, easing = FastOutSlowInEasing)

/** The default timing with the given [easing]. */
fun <T> easedAnimationSpec(easing: Easing): FiniteAnimationSpec<T> =
    tween(durationMillis = DEFAULT_DURATION_MS, easing = easing)
