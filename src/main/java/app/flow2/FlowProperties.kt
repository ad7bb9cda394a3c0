/*
 * Builds ReadWriteProperty delegates over a MutableStateFlow by handing the flow and a
 * two-argument callback to Flow.
 */
package app.flow2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.properties.ReadWriteProperty

fun <T> observable(
    mutableFlow: MutableStateFlow<T>,
    onSet: (T) -> Unit = {}
): ReadWriteProperty<Any?, T> =
    Flow(mutableFlow) { _, newValue ->
        onSet(newValue) // Propagate newValue, ignoring oldValue
    }

/**
 * Passes onSet straight through, so it receives both callback arguments.
 */
fun <T> observableWithOldAndNew(
    mutableFlow: MutableStateFlow<T>,
    onSet: (T, T) -> Unit
): ReadWriteProperty<Any?, T> =
    Flow(mutableFlow, onSet)
