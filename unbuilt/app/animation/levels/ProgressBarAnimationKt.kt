/*
 * Keeps one animation state across recompositions and pushes each new level into it from an effect
 * keyed on that level.
 */
package app.animation.levels

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

@Composable
internal fun rememberProgressBarAnimationState(level: Int): ProgressBarAnimationState {
    val state = remember { ProgressBarAnimationState(level) }.also {
        LaunchedEffect(level) { it.setLevel(level) }
    }
    return state
}
