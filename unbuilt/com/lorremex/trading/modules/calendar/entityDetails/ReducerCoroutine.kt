package com.lorremex.trading.modules.calendar.entityDetails

import app.model.Result
import result.LoadResult
import result.Result.ReadyResult
import screen.ScreenState
import store.FlowHandle
import store.Reducer
import wtpZxSiW4hP3psc6QGXAL1K5YIPUh.g5E0V083wXFXqSx18Mpt

suspend fun reducerCoroutine(
    reducer: Reducer,
    stateFlow: FlowHandle<ReadyResult<ScreenState>>,
    block: (ReadyResult<ScreenState>) -> Result<ScreenState>,
) {
    // The reducer receives a ReducerBlock, so block runs only for ReadyResult states.
    reducer
        .value()
        .invoke(ReducerBlock(block, stateFlow))
}

/**
 * Applies [function] only to ready states; any other state, or a null result, keeps the state as it is.
 */
class ReducerCoroutine(
    private val function: (Any?) -> Any?,
    private val handle: g5E0V083wXFXqSx18Mpt<*, *>
) : (Any) -> Any {
    override fun invoke(
        state: Any
    ): Any {
        // A non-ready state returns unchanged before the handle is read.
        val ready = state as? LoadResult.ReadyResult<*> ?: return state

        // The handle's current state must be ready as well
        (handle.nNiFTJkQ1L9q5hTupQa0gw() as LoadResult.ReadyResult<*>).data

        // The whole ReadyResult is passed to function, not its data.
        val reduced = function.invoke(ready)
        return reduced ?: state
    }
}
