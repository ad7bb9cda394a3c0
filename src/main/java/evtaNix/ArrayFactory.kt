package evtaNix

import kotlinx.coroutines.flow.Flow

// Supplies an empty slot array holding the latest value of each combined flow.
class ArrayFactory(private val flows: Array<out Flow<*>>) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        // One null slot per flow, indexed like the flows array.
        return arrayOfNulls(flows.size)
    }
}
