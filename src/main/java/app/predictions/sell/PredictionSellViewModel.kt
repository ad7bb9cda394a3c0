/*
 * Drives the sell screen for one prediction position by using Orbit to turn three local flows and
 * the market list from sellUseCase into PredictionSellViewState. The local flows hold the selected
 * event, the raw contracts text and an in-progress flag. Building the container computes a first
 * state, then starts five collectors: one maps state, one selects the event, one confirms orders,
 * and two reload the detailed prediction. A sell click sets the in-progress flag before calling
 * sellPosition. Only the order-created collector or the error path clears that flag, closes the
 * sheet and shows a snackbar.
 */
package app.predictions.sell

import app.predictions2.LoadMarketWithPositions
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.ObmeRa
import app.socket.ConnectionState
import dev.zacsweers.metro.Assisted
import dev.zacsweers.metro.AssistedFactory
import dev.zacsweers.metro.AssistedInject
import viewmodel.AssistedFactory as AssistedViewModelFactory
import app.flow2.observableDefault
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import mvi.collectIntoState
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import orientation.ScreenOrientationController
import predictions2.PredictionsStore
import app.predictions.PredictionStreams
import com.lorremex.trading.R
import app.prediction.card.PredictionCardMapper
import app.prediction.card.PredictionSellEvent
import app.prediction.card.PredictionSellState as PredictionSellViewState
import app.logo.ServerTimeProvider
import app.sheet.SheetController
import ui.snackbar.SnackbarType
import app.predictions3.PredictionsSocketStateHolder
import app.compose.ext.assistedViewModel
import app.zentatra.SnackbarPresenter

/**
 * positionId, eventId and marketId select the market and position in every state built here, and
 * from is sent only to analytics on a sell click.
 */
internal class PredictionSellViewModel @AssistedInject constructor(
    @Assisted private val positionId: String,
    @Assisted private val eventId: String,
    @Assisted private val marketId: String,
    @Assisted private val from: String,
    val uiStateMapper: PredictionCardMapper,
    private val predictionsAnalytics: ChartSurfacesContainer,
    private val sellUseCase: ObmeRaViewModel,
    private val predictionsUseCase: PredictionsStore,
    private val predictionsSocketUseCase: PredictionStreams,
    private val detailedActivePredictionUseCase: LoadMarketWithPositions,
    private val screenOrientationController: ScreenOrientationController,
    private val predictionsSocketConnectionUseCase: PredictionsSocketStateHolder,
    private val serverTimeProvider: ServerTimeProvider,
    private val sheetController: SheetController,
    private val tradingSnackbarController: SnackbarPresenter,
) : ViewModel(), ContainerHost<PredictionSellViewState, Nothing> {

    /**
     * Catches every exception from the loadDetailedPrediction launches and does nothing with it,
     * so a failed load leaves the current state unchanged.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    // region internal state
    private val predictionEventFlow = MutableStateFlow<PredictionEvent?>(null)
    private var predictionEvent by predictionEventFlow.observableDefault()
    private val contractsTextFlow = MutableStateFlow<String?>(null)
    private var contractsText by contractsTextFlow.observableDefault()
    /**
     * Blocks a second submission: onSellClicked sets it just before sellPosition, and it is reset
     * only by handleSellError or by a confirmed orderCreated event.
     */
    private val isDealCreationInProgressFlow = MutableStateFlow(false)
    private var isDealCreationInProgress by isDealCreationInProgressFlow.observableDefault()
    // endregion

    override val container: Container<PredictionSellViewState, Nothing> = stateContainer(computeUiState()) {
        // Each call starts its own long-running intent that collects a flow for as long as the
        // container lives.
        observeUiState()
        observeMarkets()
        observeSocketEvents()
        observeOrderCreated()
        observeActiveMarkets()
    }

    fun getServerTimeMillis(): Long = serverTimeProvider.currentTimeMillis()

    private fun onContractsTextChanged(it: String) {
        // Stored as typed with no validation; onSellClicked parses it later, so text that is not a
        // number just makes a sell click do nothing.
        contractsText = it
    }

    @AssistedFactory
    interface PredictionSellViewModelAssistedFactory : AssistedViewModelFactory {
        fun create(
            positionId: String,
            eventId: String,
            marketId: String,
            from: String
        ): PredictionSellViewModel
    }

    companion object {
        @Composable
        fun provide(
            positionId: String,
            eventId: String,
            marketId: String,
            from: String
        ): PredictionSellViewModel {
            // Only positionId is passed next to the two class references; eventId, marketId and
            // from reach the instance through the factory lambda.
            return assistedViewModel(
                PredictionSellViewModelAssistedFactory::class, PredictionSellViewModel::class, positionId
            ) { factory ->
                factory.create(positionId, eventId, marketId, from)
            }
        }
    }

    fun dispatch(intent: PredictionSellEvent) {
        // Start and Resume both lock the orientation and Pause unlocks it, so the lock holds only
        // while the screen is in the foreground.
        when (intent) {
            is PredictionSellEvent.Start -> resume()
            is PredictionSellEvent.Resume -> resume()
            is PredictionSellEvent.Pause -> pause()

            is PredictionSellEvent.SellClick -> onSellClicked()

            is PredictionSellEvent.ContractsChanged ->
                onContractsTextChanged(intent.text)
        }
    }

    // region actions ---------------------------------------------------------------------------

    private fun computeUiState(): PredictionSellViewState {
        // This runs while the container is being built, so the state flows declared above must
        // already be initialized, which is why they are declared before container.
        selectOpenEvent(predictionsUseCase.sortedOpenEvents())

        return createUiState(sellUseCase.getCurrentMarkets(), predictionEvent, contractsText, isDealCreationInProgress)
    }

    private fun resume() {
        screenOrientationController.lock()
    }

    private fun pause() {
        screenOrientationController.unlock()
    }

    private fun observeUiState() {
        intent {
            // Rebuilds the whole view state whenever the markets, the event, the text or the
            // in-progress flag changes.
            combine(
                sellUseCase.markets,
                predictionEventFlow,
                contractsTextFlow,
                isDealCreationInProgressFlow,
                ::createUiState
            ).onEach { uiState ->
                // Prefill the contracts field with the position size once it is known
                if (contractsText == null && uiState.confirmedQty > 0.0) {
                    // Runs only while contractsText is still null, so after the user edits the
                    // field, even to empty, it is never refilled; a confirmedQty of 3.0 fills in
                    // "3.0", and this write makes combine emit again.
                    contractsText = uiState.confirmedQty.toString()
                }
            }.collectIntoState(this)
        }
    }

    private fun observeSocketEvents() {
        intent {
            // Reloads on every emission of Connected, so a socket reconnect also refreshes the
            // detailed prediction.
            predictionsSocketConnectionUseCase.getConnectionState()
                .filter { it is ConnectionState.Connected }
                .collect {
                    loadDetailedPrediction()
                }
        }
    }

    /**
     * Clearing the flag first lets the user try again after the generic error snackbar.
     */
    private fun handleSellError() {
        isDealCreationInProgress = false
        sheetController.dismiss()
        tradingSnackbarController.showTextRes(
            textRes = R.string.error,
            type = SnackbarType.ERROR
        )
    }

    private fun observeMarkets() {
        intent {
            // Each new events list reselects the event; if eventId is missing from it, the event
            // already held is kept.
            predictionsUseCase.eventsFlow.collect { markets ->
                selectOpenEvent(markets)
            }
        }
    }

    private fun observeOrderCreated() {
        intent {
            // Any orderCreated emission that arrives while the flag is set counts as this sell's
            // confirmation; emissions while it is false are dropped.
            predictionsSocketUseCase.orderCreated
                .filter { isDealCreationInProgress }
                .collect {
                    isDealCreationInProgress = false
                    sheetController.dismiss()
                    tradingSnackbarController.showTextRes(
                        textRes = R.string.deal_created,
                        type = SnackbarType.SUCCESS
                    )
                }
        }
    }

    private fun observeActiveMarkets() {
        intent {
            // Each true emission for eventId triggers a detailed reload, and false emissions are
            // ignored.
            predictionsUseCase.containsEventFlow(eventId)
                .filter { it }
                .collect {
                    loadDetailedPrediction()
                }
        }
    }

    private fun createUiState(
        activeEvents: List<ObmeRa.PredictionMarketWithPositions>,
        activeEvent: PredictionEvent?,
        contractsText: String?,
        isDealCreationInProgress: Boolean
    ): PredictionSellViewState {
        // The market must match both eventId and marketId; with no match activeMarket is null,
        // confirmedQty is 0.0, and a sell click finds no option and stops.
        val activeMarket = activeEvents.firstOrNull { it.eventId == eventId && it.marketId == marketId }

        val positionQuantity = activeMarket?.positions
            ?.firstOrNull { it.positionId == positionId }
            ?.confirmedQty
            ?: 0.0

        return PredictionSellViewState(
            positionId = positionId,
            eventId = eventId,
            marketId = marketId,
            confirmedQty = positionQuantity,
            predictionEvent = activeEvent,
            activeMarket = activeMarket,
            contractsText = contractsText.orEmpty(),
            isDealCreationInProgress = isDealCreationInProgress
        )
    }

    private fun onSellClicked() {
        intent {
            // "2.5" gives 2.5 and goes on, while "abc" (null), "0" or "-1" stop at the next check
            // with no feedback.
            val qty = state.contractsText.toDoubleOrNull()

            if (state.isDealCreationInProgress || qty == null || qty <= 0.0) return@intent
            // When hasActiveBonus returns true, the sell is dropped through the error path, which
            // also closes the sheet.
            val activeMarketsUpdated = sellUseCase.hasActiveBonus()
            if (activeMarketsUpdated) {
                handleSellError()
                return@intent
            }
            val position = state.activeMarket?.positions
                ?.firstOrNull { it.positionId == positionId }
            // With no matching position or no option, nothing is sent and the in-progress flag
            // stays false.
            val option = position?.option
            if (option != null) {
                // The sell price comes from the mapper's payout for this position and quantity,
                // not from the text the user entered.
                val percent = uiStateMapper.calculatePayout(position, qty)

                predictionsAnalytics.trackSellClick(positionId, qty, from)
                isDealCreationInProgress = true

                // Success is not handled here; the flag stays set until observeOrderCreated sees
                // the order, and onError re-enters an intent to run the error path.
                sellUseCase.sellPosition(
                    eventId = eventId,
                    marketId = marketId,
                    option = option,
                    contractsCount = qty,
                    sellPrice = percent,
                    onError = { intent { handleSellError() } }
                )
            }
        }
    }

    private fun loadDetailedPrediction() {
        val loadedEvent = predictionsUseCase.sortedOpenEvents().firstOrNull {
            it.eventId == eventId
        }
        // Prefers the fresh open event and falls back to the one already held; with neither,
        // nothing is loaded.
        val eventToUpdate = loadedEvent ?: predictionEvent ?: return

        // Launched in viewModelScope rather than an Orbit intent, so the result reaches the UI
        // only through the flows that load updates.
        viewModelScope.launch(exceptionHandler) {
            detailedActivePredictionUseCase.load(eventToUpdate, marketId)
        }
    }

    private fun selectOpenEvent(openEvents: List<PredictionEvent>) {
        // Keeping the previous value means an event that leaves the open list does not clear the
        // screen.
        this.predictionEvent = openEvents.firstOrNull { it.eventId == eventId }
            ?: predictionEvent
    }

    // endregion ------------------------------------------------------------------------------------------
}
