package uikit

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

/**
 * Written because no file holds it: the state of a preview that shows [states] one after another,
 * each for [periodMs], starting again after the last (the cashback card's preview).
 */
@Composable
fun <T> rememberCyclingState(states: List<T>, periodMs: Long = 2_000L): State<T> {
    val state = remember(states) { mutableStateOf(states.first()) }
    LaunchedEffect(states) {
        var index = 0
        while (true) {
            delay(periodMs)
            index = (index + 1) % states.size
            state.value = states[index]
        }
    }
    return state
}
