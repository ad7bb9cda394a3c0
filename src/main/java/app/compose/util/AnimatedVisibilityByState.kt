package app.compose.util

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Written because no file holds it: shows [content] for [state] while it is not null; as it
 * becomes null the content animates out still showing the last value.
 */
@Composable
fun <T : Any> AnimatedVisibilityByState(
    state: T?,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandVertically(),
    exit: ExitTransition = fadeOut() + shrinkVertically(),
    content: @Composable (T) -> Unit,
) {
    val last = remember { LastValue<T>() }
    if (state != null) last.value = state
    AnimatedVisibility(visible = state != null, modifier = modifier, enter = enter, exit = exit) {
        last.value?.let { content(it) }
    }
}

/** Written because no file holds it: shows [content] for [state] while [visible] holds for it. */
@Composable
fun <T> AnimatedVisibilityByState(
    state: T,
    visible: (T) -> Boolean,
    modifier: Modifier = Modifier,
    enter: EnterTransition = fadeIn() + expandVertically(),
    exit: ExitTransition = fadeOut() + shrinkVertically(),
    content: @Composable (T) -> Unit,
) {
    AnimatedVisibility(visible = visible(state), modifier = modifier, enter = enter, exit = exit) {
        content(state)
    }
}

private class LastValue<T> {
    var value: T? = null
}
