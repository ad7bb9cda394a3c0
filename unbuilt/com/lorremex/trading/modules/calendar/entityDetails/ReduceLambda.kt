/*
 * Builds a Ready screen state for use as an Orbit reducer, from the stored details and the view
 * model's current trading and calendar-asset use-case values.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import com.lorremex.trading.data.types.calendar.CalendarEntityDetails
import org.orbitmvi.orbit.IntentContext as PrizeViewModelContract
import result.ReadyResult
import screen.ScreenState
import status.Loading

class ReduceLambda(
    private val details: CalendarEntityDetails,
    private val viewModel: CalendarEntityDetailsViewModel,
):
    (PrizeViewModelContract<ReadyResult<ScreenState>>) -> ReadyResult<ScreenState> {

    override fun invoke(reducer: PrizeViewModelContract<ReadyResult<ScreenState>>): ReadyResult<ScreenState> {
        // The second field is true whenever the trading use case's current value is anything other
        // than Loading, so it is false only while loading.
        val newState = ReadyResult.Ready(
            ScreenState(
                details,
                viewModel.tradingStateUseCase.value !is Loading,
                viewModel.calendarAssetsUseCase.value
            )
        )
        return newState
    }
}
