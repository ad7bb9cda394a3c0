package animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween

/** How a colour fades to a new one (enabled to disabled and back): 300 ms, at a steady pace. */
fun <T> colorAnimationSpec(): FiniteAnimationSpec<T> = tween(durationMillis = 300)
