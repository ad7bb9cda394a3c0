package app.flow2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.properties.ReadWriteProperty

/**
 * A property backed by the state flow: reading returns its value, writing emits the new one. Both
 * forms that the callers use, on the flow and with the flow as argument, delegate to [observable].
 */
fun <T> MutableStateFlow<T>.observableDefault(onSet: (T) -> Unit = {}): ReadWriteProperty<Any?, T> =
    observable(this, onSet)

@JvmName("observableDefaultOf")
fun <T> observableDefault(mutableFlow: MutableStateFlow<T>, onSet: (T) -> Unit = {}): ReadWriteProperty<Any?, T> =
    observable(mutableFlow, onSet)
