package app.flow2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.properties.ReadWriteProperty

/**
 * The receiver forms of [observable] and [observableWithInitial], as the callers write them:
 * `var x by flow.observableDefault()`.
 */
fun <T> MutableStateFlow<T>.observableDefault(onSet: (T) -> Unit = {}): ReadWriteProperty<Any?, T> =
    observable(this, onSet)

fun <T> MutableSharedFlow<T>.observableWithInitial(
    initialValue: T,
    onSet: (T) -> Unit = {}
): ReadWriteProperty<Any?, T> = observableWithInitial(this, initialValue, onSet)

fun <T> MutableSharedFlow<T>.toProperty(initialValue: T): ReadWriteProperty<Any?, T> =
    observableWithInitial(this, initialValue)
