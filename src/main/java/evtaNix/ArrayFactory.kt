package evtaNix

import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt

// Supplies an empty slot array holding the latest value of each combined flow.
class ArrayFactory(private val flows: Array<out g5E0V083wXFXqSx18Mpt<*>>) : Function0<Array<Any?>> {
    override fun invoke(): Array<Any?> {
        // One null slot per flow, indexed like the flows array.
        return arrayOfNulls(flows.size)
    }
}
