/*
 * Wraps the action in a StateFilter and passes it to the function that the reduce block's block()
 * returns.
 */
package app.state

import app.model.Resource
import app.store.ReduceBlock

class FilterCoroutine(
    private val reduceBlock: ReduceBlock,
) {

    suspend operator fun invoke(
        action: (Resource.Success<*>) -> Any?,
    ) {
        reduceBlock
            .block()
            .invoke(StateFilter(action))
    }
}
