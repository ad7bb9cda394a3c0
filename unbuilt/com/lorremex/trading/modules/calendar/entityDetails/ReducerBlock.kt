/*
 * Wraps a ready-state block as an untyped reducer; input that is not ready, or a null block
 * result, comes back unchanged.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import app.model.Result
import result.Result.ReadyResult
import screen.ScreenState
import store.FlowHandle

class ReducerBlock(
    private val block: (ReadyResult<ScreenState>) -> Result<ScreenState>,
    private val stateFlow: FlowHandle<ReadyResult<ScreenState>>,
) : (Any) -> Any? {
    /**
     * The type argument is erased, so at runtime only ReadyResult itself is checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any): Any? {
        val readyState = state as? ReadyResult<ScreenState>
        if (readyState != null) {
            // The current ready state is read but not used.
            stateFlow.value.state
            val reduced: Any? = block(readyState)
            if (reduced != null) {
                return reduced
            }
        }
        return state
    }
}
