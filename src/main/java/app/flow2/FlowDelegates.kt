package app.flow2

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A property backed by a state flow: reads return the flow's value, writes set it and then call
 * onSet with the old and the new value.
 */
internal class Flow<T>(
    private val mutableFlow: MutableStateFlow<T>,
    private val onSet: (T, T) -> Unit
) : ReadWriteProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = mutableFlow.value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = mutableFlow.value
        mutableFlow.value = value
        onSet(oldValue, value)
    }
}

/**
 * A property backed by a shared flow, which holds no value of its own: the property keeps the last
 * value (initialValue until the first write) and each write is emitted to the flow, then passed to
 * onSet with the old value.
 */
internal class AccountState<T>(
    initialValue: T,
    private val mutableFlow: MutableSharedFlow<T>,
    private val onSet: (T, T) -> Unit
) : ReadWriteProperty<Any?, T> {

    @Volatile
    private var value: T = initialValue

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue = this.value
        this.value = value
        mutableFlow.tryEmit(value)
        onSet(oldValue, value)
    }
}
