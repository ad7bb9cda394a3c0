/*
 * Applies the mapper only to ready screen states, and returns the original state when the input is
 * not ready or the mapper returns null.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import app.model.Result
import result.Result.ReadyResult
import screen.ScreenState

class StateMapperBlock(
    private val block: (ReadyResult<ScreenState>) -> Result<ScreenState>?,
) : (Any) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(state: Any): Any? {
        val readyState = state as? ReadyResult<ScreenState>
        if (readyState != null) {
            val mapped = block(readyState)
            if (mapped != null) {
                return mapped
            }
        }
        return state
    }
}
