package app.flow2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.properties.ReadWriteProperty

/**
 * A property backed by the state flow: reading returns its value, writing emits the new one. The
 * receiver form is in FlowPropertyExtensions.
 */
@JvmName("observableDefaultOf")
fun <T> observableDefault(mutableFlow: MutableStateFlow<T>, onSet: (T) -> Unit = {}): ReadWriteProperty<Any?, T> =
    observable(mutableFlow, onSet)
