/*
 * Wraps the action and calendar flow in a ReduceFilter and hands it to the function from
 * reduceBlock.block(), so the action sees only success states.
 */
package app.state

import app.model.Resource
import app.result.ScreenState
import app.store.CalendarFlow
import app.store.ReduceBlock

class ReduceCoroutine(
    private val reduceBlock: ReduceBlock,
    private val flow: CalendarFlow
) {

    suspend operator fun invoke(
        action: (Resource.Success<ScreenState>) -> Resource<ScreenState>,
    ) {
        reduceBlock
            .block()
            .invoke(ReduceFilter(action, flow))
    }
}
