package veldeRia

import kotlinx.coroutines.flow.Flow

/** Creates the array that holds the latest value of each combined flow. */
class CombineFlowsArrayFactory(
    private val flows: Array<out Flow<*>>
) : () -> Array<Any?> {
    /**
     * One slot per flow, same size and index order as the flows array.
     */
    override fun invoke(): Array<Any?> = arrayOfNulls<Any?>(flows.size)
}
