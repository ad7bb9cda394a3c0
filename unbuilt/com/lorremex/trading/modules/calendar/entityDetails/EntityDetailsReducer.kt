/*
 * Maps the prize's ready result to a copy of its screen state, with isLoaded set true unless the
 * given label is a Loading one.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import holder.Holder
import label.Label
import label.Loading
import app.model.Result
import result.Result.ReadyResult
import screen.ScreenState
import store.Prize

class EntityDetailsReducer(
    private val label: Label,
) : (Prize<ReadyResult<ScreenState>>) -> Result<ScreenState> {
    /**
     * Example: a Loading label gives isLoaded = false, and any other label gives true.
     */
    override fun invoke(
        state: Prize<ReadyResult<ScreenState>>,
    ): Result<ScreenState> = state
        .state
        .map(
            Holder(state.state.state).value.copy(
                isLoaded = label !is Loading,
            )
        )
}
