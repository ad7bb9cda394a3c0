/*
 * Builds the screen's state from the sorted open events and the filtered active markets read at
 * creation, then keeps it current. One intent combines the events flow and the combined markets
 * into a new state on each emission, and two more follow the socket's connection state. Sell,
 * event and resolved-market clicks go to the sheet and tab navigators, and lifecycle events lock
 * or unlock the screen orientation. mapState and refresh read the container's current state, so
 * they only work once the container is built.
 */
package app.predictions2

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.ext.assistedViewModel
import app.navigation.TabNavigationController
import app.prediction.state2.DetailedActivePredictionState
import app.prediction.state2.PredictionEvent as DetailedEvent
import app.prediction.state2.PredictionViewStateMapper
import app.predictions.active.ObmeRaViewModel
import app.predictions3.PredictionsSocketStateHolder
import app.sheet.SheetController
import app.socket.ConnectionState
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.types.PredictionEvent
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.modules.predictions.detailed.DetailedPredictionScreen
import com.lorremex.trading.modules.predictions.sell.PredictionSellScreen
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import minoMex.PredictionHeaderTimer
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import orientation.ScreenOrientationController
import predictions2.PredictionsFragmentProvider
import predictions2.PredictionsStore
import viewmodel.AssistedFactory

/**
 * The detail of one active market of the user: its positions, refreshed whenever the predictions
 * socket connects; a position sells from its sell sheet, and the market's event opens from here
 * unless the user came from it.
 */
internal class DetailedActivePredictionViewModel(
    private val eventId: String,
    private val marketId: String,
    private val isFromDetails: Boolean,
    private val from: String,
    val mapper: PredictionViewStateMapper,
    val timerFormatter: PredictionHeaderTimer,
    private val predictionsAnalytics: ChartSurfacesContainer,
    private val predictionsUseCase: PredictionsStore,
    private val activeMarketsUseCase: ObmeRaViewModel,
    private val loadMarketWithPositions: LoadMarketWithPositions,
    private val socketStateHolder: PredictionsSocketStateHolder,
    private val screenOrientationController: ScreenOrientationController,
    private val sheetController: SheetController,
    private val tabNavigationController: TabNavigationController,
) : ViewModel(), ContainerHost<DetailedActivePredictionState, Nothing> {

    /** While the predictions socket connects, the screen shows that it is refreshing. */
    private var isRefreshing = false

    /** A failed load leaves the shown positions as they are. */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * The start block records the screen's open with the event, market and entry point, then
     * starts the observers. The initial state comes from createInitialState, which reads the use
     * cases directly because no state exists yet.
     */
    override val container: Container<DetailedActivePredictionState, Nothing> = container(createInitialState()) {
        predictionsAnalytics.trackActiveDetailsOpen(eventId, marketId, from)
        observeEventsAndMarkets()
        observeSocketConnection()
    }

    private fun createInitialState(): DetailedActivePredictionState {
        // If eventId is not among the open events, predictionEvent starts as null, and refresh
        // does nothing until the state holds an event.
        val openEvents = predictionsUseCase.sortedOpenEvents()
        return DetailedActivePredictionState(
            eventId, marketId, openEvents, openEvents.find { it.eventId == eventId },
            activeMarketsUseCase.getFilteredMarkets(), isFromDetails, isReconnecting = false,
        )
    }

    private fun observeEventsAndMarkets() {
        intent {
            // combine waits until both flows have emitted once, then calls the third argument with
            // the latest pair whenever either emits. Its result replaces the whole state.
            combine(predictionsUseCase.eventsFlow, activeMarketsUseCase.combinedMarkets, MapStateReference(this@DetailedActivePredictionViewModel))
                .collect { mapped -> reduce { mapped } }
        }
    }

    /** The last known event stays once it has left the open events, so the screen can say it ended. */
    internal fun mapState(events: List<PredictionEvent>, markets: List<ObmeRa.PredictionMarketWithPositions>): DetailedActivePredictionState {
        // Copying the current state keeps the fields this mapping does not touch, such as
        // isReconnecting and isFromDetails.
        val state = container.stateFlow.value
        return state.copy(
            openPredictionEvents = events,
            predictionEvent = events.find { it.eventId == eventId } ?: state.predictionEvent,
            activeMarkets = markets,
        )
    }

    private fun observeSocketConnection() {
        // The same connection-state source is collected twice in separate intents: once by
        // ReduceCollector, and once through WrappedFlow by MarkUpdatedCollector.
        intent { socketStateHolder.getConnectionState().collect(ReduceCollector(this@DetailedActivePredictionViewModel, this)) }
        intent {
            @Suppress("UNCHECKED_CAST")
            (WrappedFlow(socketStateHolder.getConnectionState()) as Flow<ConnectionState.Connected>)
                .collect(MarkUpdatedCollector(this@DetailedActivePredictionViewModel))
        }
    }

    /**
     * This only changes the flag. The shown state picks it up when applyLoadingStateFor builds the
     * next state from a previous one.
     */
    internal fun setRefreshing(value: Boolean) {
        isRefreshing = value
    }

    internal fun applyLoadingStateFor(prev: DetailedActivePredictionState) = prev.copy(isReconnecting = isRefreshing)

    /** Each time the socket connects, the market's positions load again. */
    internal fun markUpdated() = refresh()

    /** Loads the market's open positions again. */
    private fun refresh() {
        val event = container.stateFlow.value.predictionEvent ?: return
        // The load runs in viewModelScope, so it is cancelled when the viewmodel clears. A thrown
        // exception goes to exceptionHandler, and the call's result is not used here.
        viewModelScope.launch(exceptionHandler) { loadMarketWithPositions.load(event, marketId) }
    }

    fun onEvent(event: DetailedEvent) {
        // Start and Resume lock the orientation and Pause unlocks it. A sell click replaces the
        // sheet's current screen, going to the event pushes a screen onto the tab's stack, and a
        // resolved market resets the predictions tab to its list.
        when (event) {
            is DetailedEvent.Start, is DetailedEvent.Resume -> screenOrientationController.lock()
            is DetailedEvent.Pause -> screenOrientationController.unlock()
            is DetailedEvent.ActiveMarketEmpty, is DetailedEvent.RetryClick -> refresh()
            is DetailedEvent.SellClick ->
                sheetController.replaceScreen(PredictionSellScreen(event.positionId, eventId, marketId, "active_prediction_page"))
            is DetailedEvent.GoToEventClick ->
                tabNavigationController.addScreen(DetailedPredictionScreen(eventId, "active_prediction_page"))
            is DetailedEvent.ResolvedMarketClick ->
                tabNavigationController.setScreens(listOf(PredictionsFragmentProvider()), TabType.PREDICTIONS)
        }
    }

    interface Factory : AssistedFactory {
        /**
         * Takes only the four values that differ per screen; the other constructor dependencies
         * are not parameters here.
         */
        fun create(eventId: String, marketId: String, isFromDetails: Boolean, from: String): DetailedActivePredictionViewModel
    }

    companion object {
        /**
         * The key joins eventId and marketId, so "e1" and "m2" give "e1m2". A repeat call with the
         * same pair gets the existing instance.
         */
        @Composable
        fun obtain(eventId: String, marketId: String, isFromDetails: Boolean, from: String): DetailedActivePredictionViewModel =
            assistedViewModel(Factory::class, DetailedActivePredictionViewModel::class, eventId + marketId) { factory ->
                factory.create(eventId, marketId, isFromDetails, from)
            }
    }
}
