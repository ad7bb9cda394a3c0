package evtaNix

import kotlinx.coroutines.flow.FlowCollector as ATaZhpmhermKzw
import NRkbtAU9VxN.Vz89vpo8YqJi1A0Ge5aKgE8f
import NRkbtAU9VxN.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import app.prediction.state.DetailedMelneToState

// Applies every combined change set to the current screen state.
internal class ReducedStateCollector(
    private val scope: ngqD9sa9Vq4XfGqDG1A4FHJSCr,
    private val viewModel: DetailedMelneToViewModel,
) : ATaZhpmhermKzw<DetailedMelneToViewModel.StateChanges> {

    /**
     * Each change set overwrites all the listed fields at once. Fields it does not list, such as
     * dormeNoOption, keep their current value.
     */
    override suspend fun nNiFTJkQ1L9q5hTupQa0gw(value: DetailedMelneToViewModel.StateChanges) {
        scope.xoR2X884xD {
            createReducedState(this, value)
        }
    }

    private fun createReducedState(
        reduceScope: Vz89vpo8YqJi1A0Ge5aKgE8f,
        stateChanges: DetailedMelneToViewModel.StateChanges
    ): DetailedMelneToState {
        // The cast throws if the value is not a DetailedMelneToState. miriRix
        // becomes null when the map has no entry for the offer's asset ric.
        return (reduceScope.zB06gahsc2MUSR() as DetailedMelneToState)
            .copy(
                chartType = stateChanges.chartType,
                timeFrame = stateChanges.timeFrame,
                isChartExpanded = stateChanges.isChartExpanded,
                tradingState = stateChanges.tradingState,
                miriRix = stateChanges.majorityOpinions[
                    viewModel.dormeNoOffer.asset.ric],
                selectedInvestments = stateChanges.selectedInvestments,
                isCreatingDealAvailable = stateChanges.isCreatingDealAvailable,
            )
    }
}
