/*
 * Merges each StatusUseCase.StateChanges it receives into the PredictionBuyState held by scope.
 * The override and applyUpdate take the same path: a block handed to scope.xoR2X884xD calls
 * updatePosition, which returns an updated copy of the current state.
 */
package app.positions

import MQ1ez8PBViXL2nO9Y7shl.ATaZhpmhermKzw
import NRkbtAU9VxN.Vz89vpo8YqJi1A0Ge5aKgE8f
import NRkbtAU9VxN.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import app.prediction.trade.PredictionBuyState

// Reduces each incoming state change into the buy screen state.
class PositionUpdateCollector(
    private val scope: ngqD9sa9Vq4XfGqDG1A4FHJSCr<PredictionBuyState, TradingOutcome>,
    private val useCase: StatusUseCase,
) : ATaZhpmhermKzw<StatusUseCase.StateChanges> {

    override suspend fun nNiFTJkQ1L9q5hTupQa0gw(value: StatusUseCase.StateChanges) {
        applyUpdate(value)
    }

    suspend fun applyUpdate(changes: StatusUseCase.StateChanges) {
        scope.xoR2X884xD {
            updatePosition(useCase, changes, this)
        }
    }

    private fun updatePosition(
        useCase: StatusUseCase,
        changes: StatusUseCase.StateChanges,
        reduceScope: Vz89vpo8YqJi1A0Ge5aKgE8f<PredictionBuyState>,
    ): PredictionBuyState {
        // Looked up once per change by its marketId, then used both as status and as the bound for
        // isTradingClosed.
        val tradingStartMs = useCase.observeMarketStatusChanges
            .tradingStartTimeString(changes.marketId)
        // isTradingClosed is true only when the current state already has isOrderSubmitted set and
        // changes.status sorts below the looked-up value.
        return (reduceScope.zB06gahsc2MUSR() as PredictionBuyState).copy(
            realBalances = changes.beltaRel,
            status = tradingStartMs,
            isTradingOpen = changes.tradingStartTime,
            isTradingClosed = (reduceScope.zB06gahsc2MUSR() as PredictionBuyState).isOrderSubmitted &&
                    changes.status < tradingStartMs,
        )
    }
}
