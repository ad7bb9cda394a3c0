package com.lorremex.trading.modules.calendar.entityDetails

import app.model.Result
import result.Result.ReadyResult
import screen.ScreenState
import store.FlowHandle
import store.Reducer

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
