/*
 * Drives a predictions list screen through an Orbit MVI container whose state holds the first open
 * position, an unseen-activity flag, the events loading state and live probabilities. When the
 * container is created, it starts collecting four store flows into state, listens for socket
 * connections to reload events, and launches an initial fetch. UI intents passed to handleIntent
 * lead to navigation, a bet bottom sheet, analytics calls and orientation lock changes. Reloads
 * share one Job field, so overlapping requests are dropped. Both fetch paths share an exception
 * handler that turns known request failures into an error state.
 */
package predictions2

import app.predictions4.PredictionsFragmentDestination
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorremex.trading.common.analitycs.ChartSurfacesContainer
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.PredictionMarket
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.modules.predictions.buy.PredictionBuyScreen as PlaceBetDestination
import com.lorremex.trading.modules.predictions.detailed.DetailedPredictionScreen as PredictionsDetailedDestination
import app.socket.ConnectionState
import dev.zacsweers.metro.Inject
import errors.NetworkException
import app.cookies.RequestException
import app.cookies.ApiErrorException
import mvi.collectIntoState
import info.NavigationScreen
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import app.model.LoadingState
import logging.ErrorLogger
import app.navigation.TabNavigationController
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container
import orientation.ScreenOrientationController
import app.sheet.SheetController
import app.predictions3.PredictionsSocketStateHolder
import predictions.PredictionsEvent as PredictionsIntent
import predictions.PredictionsState
import predictions.PredictionsViewModelMapper
import app.logo.ServerTimeProvider

class PredictionsViewModel @Inject constructor(
    val uiStateMapper: PredictionsViewModelMapper,
    private val predictionsAnalytics: ChartSurfacesContainer,
    private val predictionsUseCase: PredictionsStore,
    private val predictionsSocketConnectionUseCase: PredictionsSocketStateHolder,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val screenOrientationController: ScreenOrientationController,
    private val serverTimeProvider: ServerTimeProvider,
) : ViewModel(), ContainerHost<PredictionsState, Nothing> {
    /**
     * Holds the running reload job. reloadEventsState checks it, so a socket reconnect during a
     * Resume-triggered reload does not start a second request.
     */
    private var reloadEventsState: Job? = null

    // Known request failures are logged and shown as an error state; anything else is rethrown
    private val reloadEventHandler = CoroutineExceptionHandler { _, exception ->
        if (exception !is ApiErrorException && exception !is NetworkException && exception !is RequestException) {
            throw exception
        }
        ErrorLogger.logException(exception)
        // LoadingState.Error() is built without data, so events shown before the failure are cleared.
        intent {
            reduce { state.copy(predictionEventsLoadingState = LoadingState.Error()) }
        }
    }

    /**
     * The creation block starts state observation and socket listening first, then launches the
     * initial fetch. Each of these runs asynchronously.
     */
    override val container: Container<PredictionsState, Nothing> =
        container(constructInitialState()) {
            launchObserveState()
            launchPredictionSocketConnection()
            // Only calls fetchEvents and never reduces state itself. Fetched data reaches the
            // screen only through the flows collected by launchObserveState.
            reloadEvents()
        }

    fun handleIntent(intent: PredictionsIntent) {
        // ActivityButtonClick, not AgreeClick, is the intent routed to onAgreeClick. AgreeClick
        // and DisagreeClick both open the buy sheet, with YES and NO respectively.
        when (intent) {
            is PredictionsIntent.ActivityButtonClick -> onAgreeClick()
            is PredictionsIntent.PredictionClick -> onPredictionEventClick(intent.eventId)
            is PredictionsIntent.InfoClick -> onInfoClicked()
            is PredictionsIntent.Resume -> onResume(intent.isNotChangingConfig)
            is PredictionsIntent.AgreeClick -> onPredictionTokenClick(intent.marketId, ObmeRa.PredictionPosition.Option.YES)
            is PredictionsIntent.DisagreeClick -> onPredictionTokenClick(intent.marketId, ObmeRa.PredictionPosition.Option.NO)
            is PredictionsIntent.TryAgainClick -> reloadEventsState()
            is PredictionsIntent.Pause -> unlockOrientation()
            is PredictionsIntent.Start -> unlockOrientation()
        }
    }

    fun getServerTime(): Long = serverTimeProvider.currentTimeMillis()

    private fun onResume(isNotChangingConfig: Boolean) {
        lockOrientation()
        // A resume during a configuration change only relocks orientation and keeps the current
        // list. Otherwise the events are reloaded.
        if (isNotChangingConfig) {
            reloadEventsState()
        }
    }

    private fun onInfoClicked() {
        predictionsAnalytics.trackChooseShown()
        tabNavigationController.addScreen(NavigationScreen())
    }

    private fun onAgreeClick() {
        predictionsUseCase.markPredictionActivitySeen()
        tabNavigationController.addScreen(PredictionsFragmentDestination())
    }

    private fun reloadEventsState() {
        if (reloadEventsState?.isActive == true) return
        // Loading carries over the previous data, so Success(events) becomes Loading(events) and
        // the list stays visible while the reload runs.
        intent {
            // we should show loading state
            reduce { state.copy(predictionEventsLoadingState = LoadingState.Loading(state.predictionEventsLoadingState.data)) }
        }
        // On success the state becomes Success with the sorted open events. On a known failure the
        // handler sets Error instead.
        reloadEventsState = viewModelScope.launch(reloadEventHandler) {
            val events = predictionsUseCase.loadSortedOpenEvents()
            intent { reduce { state.copy(predictionEventsLoadingState = LoadingState.Success(events)) } }
        }
    }

    private fun onPredictionTokenClick(marketId: String, token: ObmeRa.PredictionPosition.Option) {
        intent {
            // Finds the event whose markets contain this marketId, for example market m2 inside
            // event e1 gives eventId e1. If there is no data yet or no event matches, the click
            // does nothing: no analytics call and no sheet.
            val selectedEvent = state.predictionEventsLoadingState.data?.firstOrNull { event ->
                event.markets.any { it.marketId == marketId }
            }
            val eventId = selectedEvent?.eventId ?: return@intent
            predictionsAnalytics.trackTokenClick(eventId, marketId, token, "predictions")
            sheetController.showScreen(PlaceBetDestination(eventId, marketId, token, "predictions"))
        }
    }

    private fun onPredictionEventClick(eventId: String) {
        tabNavigationController.addScreen(
            PredictionsDetailedDestination(
                eventId,
                "predictions"
            )
        )
    }

    private fun launchPredictionSocketConnection() {
        intent {
            // This collection lasts for the container's lifetime. Every Connected emission
            // requests a reload, and emissions that arrive while a reload is active are ignored by
            // the Job guard.
            predictionsSocketConnectionUseCase.getConnectionState()
                .filterIsInstance<ConnectionState.Connected>()
                .collect {
                    reloadEventsState()
                }
        }
    }

    private fun reloadEvents() {
        viewModelScope.launch(reloadEventHandler) {
            predictionsUseCase.fetchEvents()
        }
    }

    private fun launchObserveState() {
        // mapState always wraps events in LoadingState.Success. Any emission from these four flows
        // therefore overwrites a Loading or Error state set by reloadEventsState.
        intent {
            // combine emits only after all four flows have produced a value, and then again
            // whenever any of them changes.
            combine(
                predictionsUseCase.positionFlow,
                predictionsUseCase.hasEventsFlow,
                predictionsUseCase.eventsFlow,
                predictionsUseCase.probabilitiesFlow,
                ::mapState
            ).collectIntoState(this)
        }
    }

    /**
     * Arguments arrive in the combine order, so the value from hasEventsFlow becomes
     * isPredictionActivityUnseen.
     */
    private fun mapState(
        firstOpenPosition: ObmeRa.PredictionPosition,
        isPredictionActivityUnseen: Boolean,
        predictionEvents: List<PredictionEvent>,
        actualProbabilities: Map<String, PredictionMarket.Probabilities>,
    ) = PredictionsState(
        firstOpenPosition,
        isPredictionActivityUnseen,
        LoadingState.Success(predictionEvents),
        actualProbabilities,
    )

    /**
     * Built from synchronous snapshots of the store. Events start as Loading with no data, so the
     * list is empty until the combined flows emit or a reload succeeds. The hasCachedEvents result
     * fills isPredictionActivityUnseen.
     */
    private fun constructInitialState() = PredictionsState(
        firstOpenPosition = predictionsUseCase.getPosition(),
        isPredictionActivityUnseen = predictionsUseCase.hasCachedEvents(),
        predictionEventsLoadingState = LoadingState.Loading(),
        actualProbabilities = predictionsUseCase.getActualProbabilities(),
    )

    private fun unlockOrientation() {
        screenOrientationController.unlock()
    }

    private fun lockOrientation() {
        screenOrientationController.lock()
    }
}
