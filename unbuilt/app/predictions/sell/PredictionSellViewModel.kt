/*
 * Backs a prediction sell card whose state lives in cardStateStateFlow as a PredictionSellState.
 * Typed or converted contracts text goes through a setter that recomputes the total. Three
 * collectors started in init apply socket position updates, pass this market's SELL order events
 * to OrderCreatedCollector, and watch states that have an active market. That last collector
 * prefills the quantity and hides the sheet once the position is gone. onBuyOrSellClick sends the
 * order, and only market orders set the in-progress flag that the order collector later clears.
 */
package app.predictions.sell

import app.logo.formatDouble
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.prediction.card.PredictionSellState
import resources.StringResources
import com.lorremex.trading.data.websockets.phoenix.response.PredictionOrderCreatedEventData
import com.lorremex.trading.data.websockets.phoenix.response.isSuccessful
import ui.snackbar.SnackbarType
import snackbarhelpers.showFormattedAction

@ViewModelInject
class PredictionSellViewModel(
    override val dispatcher: CoroutineDispatcher,
    override val userProvider: UserProvider,
    private val predictionRepository: PredictionRepository,
    private val predictionWebSocketListener: PredictionWebSocketListener,
    private val sheetController: SheetController,
    private val tradingSnackbarController: TradingSnackbarController,
    private val coinLogoRepository: CoinLogoRepository,
    private val prefsCache: PrefsCache,
    stringWrapper: StringWrapper
) : PredictionCardViewModel(stringWrapper) {

    override fun onCreate() = Unit

    /**
     * Read from the current state on each access; it is -1L when the state is another card type or
     * has no position.
     */
    private val marketId: Long
        get() = (cardStateStateFlow.value as? PredictionSellState)?.position?.marketId ?: -1L
    private val positionId
        get() = (cardStateStateFlow.value as? PredictionSellState)?.position?.positionId

    override val cardStateStateFlow: MutableStateFlow<PredictionCardState> = MutableStateFlow(
        PredictionSellState(
            event = predictionRepository.loadEventUpdatable(dispatcher, eventId),
            market = predictionRepository.loadMarketUpdatable(dispatcher, marketId),
            activeMarket = predictionRepository.loadMarketUpdatable(dispatcher, activeMarketId)
        )
    )
    /**
     * Assumes the flow holds a PredictionSellState; any other PredictionCardState makes this cast
     * throw.
     */
    private val state get() = cardStateStateFlow.value as PredictionSellState

    // Set while a market sell order waits for its confirmation event
    private var isDealCreationInProgress = false

    /**
     * Every assignment, from typing, money conversion or prefill, recomputes the total.
     */
    private var contractsText: String? = null
        set(value) {
            field = value
            updateTotal()
        }

    override fun updateTotal() {
        // Total is contracts times marketPrice: "4" at 0.25 gives 1.0, unparseable text counts as
        // 0, and with no marketPrice the total text is left alone.
        state.marketPrice?.let { totalText = stringWrapper.get(StringResources.sellOrderCreatedMessage, (contractsText?.toDoubleOrNull() ?: 0.0) * it) }
    }

    override suspend fun onInputPriceClick() {
        sheetController.show { SheetContent.OrderTypeSelectionSheetContent() }
    }

    override fun onInputChange(text: String, isOuterChange: Boolean) {
        // The user's own edits in money mode are turned into contracts. Outer changes only refill
        // the contracts text.
        if (!isOuterChange && state.interactionType == TextInteractionType.MONEY) {
            val avgPrice = state.position?.avgPrice
            // In money mode an amount of 10 at avgPrice 0.5 becomes 20 contracts; a missing or
            // non-positive avgPrice gives 0.
            val amount = if (avgPrice != null && avgPrice > 0.0) (text.toDoubleOrNull() ?: 0.0) / avgPrice else 0.0
            contractsText = amount.formatDouble()
        } else {
            contractsText = text.convertOnlyNumberAndDot()
        }
    }

    override fun inputPriceAsString(marketPrice: Double) = stringWrapper.get(StringResources.inputPriceFormat, marketPrice)

    private suspend fun onPositionOrDealUpdated(currentState: PredictionSellState) {
        // Prefills once, the same way as the quantity field, and later states never overwrite what
        // the user typed.
        if (contractsText == null && currentState.positionSize > 0.0) {
            contractsText = currentState.positionSize.formatDouble()
        }
        // While the position is still in the active market nothing closes; once it disappears, the
        // sheet is hidden unless a market order is still waiting for confirmation.
        if (currentState.activeMarket?.positions?.any { it.positionId == positionId } == true) {
            return
        }
        if (!isDealCreationInProgress) {
            sheetController.hide()
        }
    }

    override suspend fun onBuyOrSellClick() {
        // The card shows progress for the request itself, and both outcomes clear it.
        setState(state.copy(cardInProgressAction = true))

        predictionRepository.createSellOrder(marketId, contractsText?.toDoubleOrNull() ?: 0.0, userProvider.getUserAmount(), positionId, state.marketPrice, state.orderType)
            .onSuccess {
                // Other order types leave the flag false, so the position watcher may hide the
                // sheet as soon as the position vanishes.
                if (state.orderType == OrderType.MARKET) {
                    isDealCreationInProgress = true
                }

                setState(state.copy(cardInProgressAction = false))
            }.onError {
                setState(state.copy(cardInProgressAction = false))
            }
    }

    private inner class OrderCreatedCollector : FlowCollector<PredictionOrderCreatedEventData> {
        override suspend fun emit(value: PredictionOrderCreatedEventData) {
            // Any matching event, successful or not, ends the pending state and closes the sheet
            // before the snackbar.
            isDealCreationInProgress = false
            sheetController.hide()

            if (value.isSuccessful) {
                // Shows the quantity and formatted confirmed total; the action label is shown, but
                // its action does nothing.
                tradingSnackbarController.showFormattedAction(StringResources.sellOrderCreatedMessage, arrayOf(value.qty.toString(), uiStateMapper.format(value.totalConfirmedAmount)),
                    retryActionText = StringResources.snackbarActionLabel, retryAction = {})
            } else {
                tradingSnackbarController.showTextRes(StringResources.sellOrderFailedMessage, type = SnackbarType.ERROR)
            }
        }
    }

    private val Flow<PredictionOrderCreatedEventData>.filterByPosition
        get() = object : Flow<PredictionOrderCreatedEventData> {
            override suspend fun collect(collector: FlowCollector<PredictionOrderCreatedEventData>) {
                this@filterByPosition.collect {
                    if (it.marketId == marketId && it.side == "SELL") {
                        collector.emit(it)
                    }
                }
            }
        }

    init {
        with(viewmodelScope) {
            // Each matching positions update replaces the whole card state.
            launch { predictionWebSocketListener.positionsUpdatable.filterByEvent.collect { state -> setState(state) } }
            launch { predictionWebSocketListener.OrdersFlow.filterByPosition.collect(OrderCreatedCollector()) }
            // Sees every state with an active market, including the ones this class sets itself,
            // so onPositionOrDealUpdated must tolerate repeats.
            launch { cardStateStateFlow.filterIsInstance<PredictionSellState>().filter { it.activeMarket != null }.collect { onPositionOrDealUpdated(it) } }
        }
    }
}

sealed class PredictionSellViewModelAssistedInject(
    override val predictionRepository: PredictionRepository,
    override val eventId: Long,
    override val marketId: Long,
    override val marketState: MarketState,
    override val positionId: Int,
    override val activeMarketId: Long
) : PredictionCardViewModelAssistedInject {
    interface Factory {
        fun withParams(@Assisted("eventId") eventId: Long, @Assisted("marketId") marketId: Long, @Assisted marketState: MarketState, @Assisted("positionId") positionId: Int, @Assisted("activeMarketId") activeMarketId: Long): PredictionSellViewModel
    }
}
