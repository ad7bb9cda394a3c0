package app.flow2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.properties.ReadWriteProperty

/**
 * A property backed by the state flow: reading returns its value, writing emits the new one. The
 * flow-as-argument form delegates to [observable]; the receiver form is in FlowPropertyExtensions.kt.
 */
@JvmName("observableDefaultOf")
fun <T> observableDefault(mutableFlow: MutableStateFlow<T>, onSet: (T) -> Unit = {}): ReadWriteProperty<Any?, T> =
    observable(mutableFlow, onSet)
