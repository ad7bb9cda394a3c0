package com.lorremex.trading.modules.calendar.entityDetails

import screen.ScreenState
import state.ReadyState

/**
 * ScreenStateMapper — State ReadyState.ReadyResult ise block ile eşleyen, aksi halde aynen döndüren lambda.
 */
class ScreenStateMapper(
    private val block: (ReadyState.ReadyResult<ScreenState>) -> ReadyState<ScreenState>?
) : Function1<Any, Any> {

    /**
     * Never reads a store. A non-ready state or a null block result returns the input itself.
     */
    override fun invoke(state: Any): Any {
        val readyState = state as? ReadyState.ReadyResult<ScreenState> ?: return state
        // block ile ekrana özgü dönüşüm
        return block(readyState) ?: state
    }
}
