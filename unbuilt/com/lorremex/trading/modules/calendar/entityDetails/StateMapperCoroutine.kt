/*
 * Takes the reducer's current value and invokes it with a StateMapperBlock built around the given
 * mapping block.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import app.model.Result
import result.Result.ReadyResult
import screen.ScreenState
import store.Reducer

suspend fun stateMapperCoroutine(
    reducer: Reducer,
    block: (ReadyResult<ScreenState>) -> Result<ScreenState>?,
) {
    reducer
        .value()
        .invoke(
            StateMapperBlock(
                block = block
            )
        )
}
