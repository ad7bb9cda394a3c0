/*
 * Builds a ReadWriteProperty over a MutableSharedFlow by passing an explicit starting value, the
 * flow and an adapted one-argument callback to AccountState.
 */
package app.flow2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.properties.ReadWriteProperty

fun <T> observableWithInitial(
    mutableFlow: MutableSharedFlow<T>,
    initialValue: T,
    onSet: (T) -> Unit = {}
): ReadWriteProperty<Any?, T> =
    AccountState(initialValue, mutableFlow) { _, newValue ->
        onSet(newValue) // Propagate newValue, ignoring oldValue
    }
