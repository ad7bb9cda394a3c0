/*
 * Runs the detail screen for one prediction event. It keeps the event, the selected market id and
 * the chart time frame in state flows, and combines them with the store's event and probability
 * flows into a DetailedPredictionState held by an Orbit container. When the container is created
 * it starts long-running intents that track the page open, rebuild state, follow active markets,
 * reload details when the market changes, refresh on each socket connection and record live
 * probabilities for this event. processIntent turns screen events into orientation changes,
 * analytics, tab navigation and buy or sell sheets, most of which do nothing until a market id is
 * set.
 */
package JallaVel

import app.predictions2.LoadMarketWithPositions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import viewmodel.AssistedFactory
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.PredictionMarket
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.modules.predictions.activity.detailedActive.DetailedActivePredictionScreen as DetailedActivePredictionProvider
import com.lorremex.trading.modules.predictions.buy.PredictionBuyScreen
import com.lorremex.trading.modules.predictions.sell.PredictionSellScreen
import app.predictions3.PredictionsSocketStateHolder
import app.events.DetailedPredictionState
import app.events.PredictionStateMapper
import app.events.UiEvent
import app.flow2.observableDefault
import minoMex.PredictionHeaderTimer
import java.util.Date
import java.util.concurrent.Executor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.predictions.active.ObmeRaViewModel
import mvi.collectIntoState
import app.navigation.TabNavigationController
import orientation.ScreenOrientationController
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import predictions2.PredictionsFragmentProvider
import predictions2.PredictionsStore
import app.candles.TimeFrame
import app.sheet.SheetController
import app.predictions.PredictionStreams
import app.socket.ConnectionState
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import com.lorremex.trading.data.websockets.phoenix.response.toProbabilities
import app.logo.ServerTimeProvider
import app.compose.ext.assistedViewModel

/**
 * ViewModel for the detailed prediction screen.
 */
internal class DetailedPredictionViewModel(
    private val eventId: String,
    private val from: String,
    private val executor: Executor,
    val uiStateMapper: PredictionStateMapper,
    val predictionHeaderTimerMapper: PredictionHeaderTimer,
    private val predictionsAnalytics: ChartSurfacesContainer,
    private val predictionsUseCase: PredictionsStore,
    private val activeObmeRaUseCase: ObmeRaViewModel,
    private val detailedActivePredictionUseCase: LoadMarketWithPositions,
    private val predictionsSocketUseCase: PredictionStreams,
    private val predictionsSocketConnectionUseCase: PredictionsSocketStateHolder,
    private val screenOrientationController: ScreenOrientationController,
    private val serverTimeProvider: ServerTimeProvider,
    private val sheetController: SheetController,
    private val tabNavigationController: TabNavigationController,
) : ViewModel(), ContainerHost<DetailedPredictionState, UiEvent> {

    /**
     * Exceptions from coroutines launched with this handler are ignored, so a failed load does not
     * crash the app and leaves no trace in state.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, _ -> }
    private val predictionEventState: MutableStateFlow<PredictionEvent?> = MutableStateFlow(null)
    /**
     * Declared by delegation to predictionEventState, so plain reads and writes here use the same
     * holder that observeUiState combines.
     */
    private var predictionEvent: PredictionEvent? by predictionEventState.observableDefault()
    private val selectedMarketIdState = MutableStateFlow<String?>(null)
    private var selectedMarketId: String? by selectedMarketIdState.observableDefault()
    private val selectedTimeFrameState = MutableStateFlow(TimeFrame.FIVE_MINUTES)
    private val selectedTimeFrame: TimeFrame by selectedTimeFrameState.observableDefault()
    /**
     * Holds probability history per market id, fed both by live socket events and by loaded
     * history, and read by buildUiState for the selected market.
     */
    private val probabilitiesHolder = PredictionMarketCache(executor)

    /**
     * createInitialState runs while this property is initialised, so the state flows and cache
     * above must be declared before it or they would still be null.
     */
    override val container: Container<DetailedPredictionState, UiEvent> = container(createInitialState()) {
        trackPredictionOpened()
        observeUiState()
        observeActiveMarkets()
        observeSelectedMarket()
        observeSocketConnection()
        observeProbabilitiesEvents()
    }

    // Picks the event and its first market from the cached open events before building the first state.
    private fun createInitialState(): DetailedPredictionState {
        // Runs first so predictionEvent and selectedMarketId are filled from the cache before
        // buildUiState reads them; if the event is not cached, both stay null.
        updateOpenEvents(predictionsUseCase.sortedOpenEvents())
        return buildUiState(
            predictionsUseCase.sortedOpenEvents(),
            predictionEvent,
            predictionsUseCase.getActualProbabilities(),
            selectedMarketId,
            selectedTimeFrame,
        )
    }

    private fun trackPredictionOpened() {
        intent {
            // Suspends until a market id exists, e.g. until eventsFlow delivers the event and
            // updateOpenEvents picks its first market, so the page-open event is sent once with a
            // real market.
            val marketId = selectedMarketIdState.filterNotNull().first()
            predictionsAnalytics.trackPredictionPageOpen(eventId, marketId, from)
        }
    }

    private fun observeUiState() {
        intent {
            // The five flows are passed to buildUiState in its parameter order; onEach then feeds
            // each built list back into updateOpenEvents, which can set the event or first market
            // and cause one more emission with those values.
            combine(
                predictionsUseCase.eventsFlow,
                predictionEventState,
                predictionsUseCase.probabilitiesFlow,
                selectedMarketIdState,
                selectedTimeFrameState,
                ::buildUiState,
            ).onEach { uiState -> updateOpenEvents(uiState.openPredictionEvents) }
                .collectIntoState(this)
        }
    }

    private fun observeActiveMarkets() {
        intent {
            // Each list of combined active markets is written straight into the current state,
            // apart from the full rebuild in observeUiState.
            activeObmeRaUseCase.combinedMarkets.collect { markets ->
                reduce { state.copy(activeMarkets = markets) }
            }
        }
    }

    private fun observeSelectedMarket() {
        intent {
            // distinctUntilChanged stops a reload when the same market is chosen again;
            // refreshEvent calls loadEventDetails directly to force one.
            selectedMarketIdState.filterNotNull().distinctUntilChanged().collect { marketId ->
                loadEventDetails(marketId)
            }
        }
    }

    private fun observeSocketConnection() {
        intent {
            // Every Connected emission, the first connection and each reconnect, reloads history
            // and market details.
            predictionsSocketConnectionUseCase.getConnectionState()
                .filter { connectionState -> connectionState is ConnectionState.Connected }
                .collect { refreshEvent() }
        }
    }

    private fun observeProbabilitiesEvents() {
        intent {
            // Only events for this screen's eventId are kept, and each is recorded under the time
            // frame selected when it arrives.
            predictionsSocketUseCase.marketProbabilities
                .filter { event -> event.eventId == eventId }
                .collect { event -> probabilitiesHolder.recordProbability(event.toProbabilities(), selectedTimeFrame) }
        }
    }

    private fun loadEventDetails(marketId: String) {
        // Prefers the fresh copy from the store and falls back to the last known event; with
        // neither, nothing is loaded.
        val event = predictionsUseCase.sortedOpenEvents().find { it.eventId == eventId } ?: predictionEvent ?: return
        viewModelScope.launch(exceptionHandler) {
            detailedActivePredictionUseCase.load(event, marketId)
        }
    }

    private fun updateOpenEvents(openPredictionEvents: List<PredictionEvent>) {
        // An event that drops out of the open list keeps its last value, and the market id is only
        // filled in while it is still null, so a user's choice is never replaced.
        predictionEvent = openPredictionEvents.find { it.eventId == eventId } ?: predictionEvent
        selectedMarketId = selectedMarketId ?: predictionEvent?.markets?.firstOrNull()?.marketId
    }

    private fun loadPredictionData() {
        viewModelScope.launch(exceptionHandler) {
            // The window starts one time-frame block before server time, so with server time T and
            // block size B the history covers T minus B up to now, independent of the device
            // clock.
            val start = Date(serverTimeProvider.currentTimeMillis() - selectedTimeFrame.getBlockSizeInMillis())
            val history = predictionsUseCase.loadProbabilityHistory(eventId, start, selectedTimeFrame)
            probabilitiesHolder.recordProbabilities(history, selectedTimeFrame)
        }
    }

    private fun selectMarket(marketId: String) {
        // The switch is tracked even when the same market is clicked; the assignment then rebuilds
        // state and, for a new market, reloads its details.
        predictionsAnalytics.trackOfferSwitch(eventId, marketId)
        selectedMarketId = marketId
    }

    /**
     * The screen's single entry point for UI events; each branch maps to one private action below.
     */
    fun processIntent(intent: UiEvent) {
        when (intent) {
            is UiEvent.Start -> {
                dismissScreen()
            }

            is UiEvent.Resume -> {
                dismissScreen()
            }

            is UiEvent.Pause -> {
                restoreScreenOrientation()
            }

            is UiEvent.ResolvedEventShown -> {
                trackScreenShown()
            }

            is UiEvent.ResolvedEventClick -> {
                navigateToPredictions()
            }

            is UiEvent.YesClick -> {
                placeBet(ObmeRa.PredictionPosition.Option.YES)
            }

            is UiEvent.NoClick -> {
                placeBet(ObmeRa.PredictionPosition.Option.NO)
            }

            is UiEvent.MarketClick -> {
                selectMarket(intent.marketId)
            }

            is UiEvent.ActivePositionsClick -> {
                navigateToDetailedActive()
            }

            is UiEvent.SellClick -> {
                sellPosition(intent.positionId)
            }

            // A message for the screen, never sent to the view model.
            is UiEvent.ShowErrorSnackbar -> Unit
        }
    }

    private fun navigateToDetailedActive() {
        // Without a selected market the click is ignored.
        val marketId = selectedMarketId ?: return
        with(tabNavigationController) {
            showScreen(
                DetailedActivePredictionProvider(
                    eventId,
                    marketId,
                    true,
                    "prediction_page",
                ),
                null,
            )
        }
    }

    private fun navigateToPredictions() {
        with(tabNavigationController) {
            // Replaces the screens on the predictions tab with the predictions list.
            setScreens(listOf(PredictionsFragmentProvider()), TabType.PREDICTIONS)
        }
    }

    private fun placeBet(option: ObmeRa.PredictionPosition.Option) {
        // Without a selected market the click is ignored and no analytics event is sent.
        val marketId = selectedMarketId ?: return
        // The click is tracked before the buy sheet opens, with the chosen option and
        // "prediction_page" as the source.
        predictionsAnalytics.trackTokenClick(
            eventId,
            marketId,
            option,
            "prediction_page",
        )
        with(sheetController) {
            replaceScreen(
                PredictionBuyScreen(
                    eventId,
                    marketId,
                    option,
                    "prediction_page",
                ),
            )
        }
    }

    private fun sellPosition(positionId: String) {
        // Opens the sell sheet for the given position, but only once a market is selected.
        val marketId = selectedMarketId ?: return
        with(sheetController) {
            replaceScreen(
                PredictionSellScreen(
                    positionId,
                    eventId,
                    marketId,
                    "prediction_page",
                ),
            )
        }
    }

    private fun dismissScreen() {
        with(screenOrientationController) {
            // Called for both Start and Resume, so the orientation is locked each time the screen
            // comes back.
            lock()
        }
    }

    private fun restoreScreenOrientation() {
        with(screenOrientationController) {
            // Called on Pause, undoing the lock taken on Start or Resume.
            unlock()
        }
    }

    private fun trackScreenShown() {
        predictionsAnalytics.trackChooseShown()
    }

    private fun refreshEvent() {
        loadPredictionData()
        // History is always reloaded; market details only when a market is already selected.
        selectedMarketId?.let { loadEventDetails(it) }
    }

    private fun buildUiState(
        openPredictionEvents: List<PredictionEvent>,
        predictionEvent: PredictionEvent?,
        actualProbabilities: Map<String, PredictionMarket.Probabilities>,
        selectedMarketId: String?,
        selectedTimeFrame: TimeFrame,
    ): DetailedPredictionState {
        // The probabilities for this event come from the map by eventId and are null when absent;
        // the history is present only once a market is selected.
        return DetailedPredictionState(
            openPredictionEvents,
            predictionEvent,
            actualProbabilities[eventId],
            activeObmeRaUseCase.getFilteredMarkets(),
            selectedMarketId,
            selectedMarketId?.let { probabilitiesHolder.getOrCreateHistory(it) },
            selectedTimeFrame,
        )
    }

    /**
     * Supplies the two per-screen arguments, eventId and from, when the view model is created.
     */
    interface ViewModelFactory : AssistedFactory {
        fun create(
            eventId: String,
            from: String,
        ): DetailedPredictionViewModel
    }

    companion object {
        @Composable
        fun provide(
            eventId: String,
            from: String,
        ): DetailedPredictionViewModel {
            // Captures eventId and from so the factory can be called with them later.
            val create: (ViewModelFactory) -> DetailedPredictionViewModel = { factory -> factory.create(eventId, from) }
            // The view model is keyed by its event id and class name.
            val keyTransform: (Any) -> CharSequence = remember { { key -> key.toString() } }
            // joinToString of a single id yields just that id, so for eventId "e1" the key is "e1"
            // followed by the class's canonical name, giving one instance per event and reusing it
            // for the same event.
            val key = arrayOf<Any>(eventId).joinToString(transform = keyTransform) +
                DetailedPredictionViewModel::class.java.canonicalName
            // Returns the stored view model for this key if one exists, otherwise builds one with
            // create through the factory.
            return assistedViewModel(
                ViewModelFactory::class,
                DetailedPredictionViewModel::class,
                key,
                create,
            )
        }
    }
}
