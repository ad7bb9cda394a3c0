/*
 * Resets isBuyAttempted to false for each order-created event, then branches on whether the event
 * succeeded. On success it dismisses the screen through the view model's navigator and shows a
 * snackbar with a see-position action. On failure it shows the failed-create-order error through
 * runShowErrorMessage, using the same scope. The view model supplies the navigator, the snackbar
 * controller and the error display.
 */
package app.positions

import NRkbtAU9VxN.ngqD9sa9Vq4XfGqDG1A4FHJSCr
import app.prediction.trade.PredictionBuyState
import app.resources.R
import app.zentatra.showFormattedAction
import com.lorremex.trading.data.websockets.phoenix.response.PredictionOrderCreatedEventData
import com.lorremex.trading.data.websockets.phoenix.response.isSuccessful
import kotlinx.coroutines.flow.FlowCollector

internal class OrderCreatedCollector(
    private val scope: ngqD9sa9Vq4XfGqDG1A4FHJSCr<PredictionBuyState, TradingOutcome>,
    private val viewModel: PredictionBuyViewModel,
) : FlowCollector<PredictionOrderCreatedEventData> {
    override suspend fun emit(value: PredictionOrderCreatedEventData) {
        handleOrderCreated(value)
    }

    private suspend fun handleOrderCreated(event: PredictionOrderCreatedEventData) {
        // Reducer receives the state holder; its getter yields the current state
        scope.xoR2X884xD { zB06gahsc2MUSR().reduceState() }
        if (event.isSuccessful) {
            viewModel.navigator.dismiss()
            viewModel.tradingSnackbarController.showFormattedAction(
                messageRes = R.string.trade_position_order_created_title,
                actionTextRes = R.string.trade_position_order_created_see_position,
                action = { },
            )
        } else {
            viewModel.runShowErrorMessage(
                scope = scope,
                messageResId = R.string.trade_buy_amount_error_failed_create_order,
            )
        }
    }

    /**
     * Only isBuyAttempted changes, because copy carries every other field over from the current
     * state.
     */
    private fun PredictionBuyState.reduceState(): PredictionBuyState {
        return copy(
            isBuyAttempted = false,
        )
    }
}
