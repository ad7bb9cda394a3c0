package app.flow2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.properties.ReadWriteProperty

/**
 * The receiver forms of [observableWithInitial], as the callers write them:
 * `var x by flow.observableWithInitial(null)`.
 */
fun <T> MutableSharedFlow<T>.observableWithInitial(
    initialValue: T,
    onSet: (T) -> Unit = {}
): ReadWriteProperty<Any?, T> = observableWithInitial(this, initialValue, onSet)

fun <T> MutableSharedFlow<T>.toProperty(initialValue: T): ReadWriteProperty<Any?, T> =
    observableWithInitial(this, initialValue)
