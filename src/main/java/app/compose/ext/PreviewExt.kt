package app.compose.ext

import androidx.compose.foundation.background
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import app.R
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import IxmeVo.AppTheme as ThemeTokens

/**
 * A utility function to display a placeholder image in an Android Preview.
 *
 * Displays a single placeholder image (`placeholder_800x480`) to preview layout
 * appearance without relying on external resources.
 *
 * @param modifier Optional modifier to adjust layout or styling.
 */
@Composable
internal fun PreviewPlaceholder(
    modifier: Modifier = Modifier,
) {
    // Tinted with the content colour so the placeholder follows the theme. A null description
    // marks it as decorative for accessibility.
    Icon(
        painter = painterResource(id = R.drawable.placeholder_800x480),
        contentDescription = null,
        modifier = modifier.background(ThemeTokens.colors.background),
        tint = ThemeTokens.colors.textPrimary,
    )
}

/**
 * Returns `true` if the current composable is being rendered within the Android Studio preview.
 */
@Composable
fun isInPreview(): Boolean {
    return LocalInspectionMode.current
}

/**
 * A helper Composable that cycles through a list of provided states and
 * returns the current state of the cycle.
 *
 * This function creates a looping timer that sequentially changes the value
 * of the internal mutable state at a specified interval. It's particularly
 * useful for:
 *
 * * **Previewing Composable States:** Quickly see how a Composable appears with
 * different thematic, data, or functional states without needing to manually
 * change parameters in the `@Preview` annotation.
 * * **Demonstrating Sequential Changes:** Create dynamic demos or examples
 * that show a progression of states over time within a component or screen.
 *
 * @param states The list of values to cycle through.
 * @param duration The duration to wait before transitioning to the next state.
 * @return A `MutableState` object holding the current value in the cycle.
 */
@Composable
fun <T> generateCyclingPreviewState(
    states: List<T>,
    duration: Duration = 2.seconds
): MutableState<T> {
    // The list must not be empty, since first() throws on an empty list. With no remember keys,
    // this initial value is kept across recompositions even if states changes.
    val state = remember { mutableStateOf(states.first()) }

    // Keyed on Unit, so the loop starts once and keeps the states and duration from the first
    // composition. It is cancelled when this call leaves the composition, which is what ends the
    // endless loop.
    LaunchedEffect(Unit) {
        while (true) {
            for (stateElement in states) {
                state.value = stateElement
                // Duration should be positive: a non-positive delay returns without suspending, so
                // the loop would never yield. For example, 3 states at 2 seconds repeat every 6
                // seconds.
                delay(duration)
            }
        }
    }
    return state
}

/**
 * Renders a composable preview-specific UI. In a preview, it displays [previewContentA];
 * outside preview mode, it shows [previewContentB]. Both default to an empty composable.
 */
@Composable
fun ViewWithPreview(
    previewContentA: @Composable () -> Unit = { },
    previewContentB: @Composable () -> Unit = { },
) {
    if (isInPreview()) {
        previewContentA()
    } else {
        previewContentB()
    }
}
