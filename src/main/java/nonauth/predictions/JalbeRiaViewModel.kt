/*
 * Runs the non-authenticated predictions screen as an Orbit container whose create block starts
 * two things: collecting open events combined with probabilities into state, and a loop that calls
 * tryAgain every 5000 ms. tryAgain sets Loading while keeping the previous data, then fetches
 * events and sets Success. API and request failures from that fetch are logged and set the Error
 * state. Clicks arrive through onIntent: info opens a fullscreen screen, join posts an
 * authorization side effect, and the other clicks do nothing.
 */
package nonauth.predictions

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.cookies.ApiErrorException
import app.cookies.ApiException
import app.cookies.RequestException
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import mvi.collectIntoState
import diagnostics.Diagnostics
import app.logo.ServerTimeProvider
import app.model.LoadingState
import app.navigation.host.NavigationRouter
import VelviZa.JalbeRiaFragmentProvider

import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.PredictionMarket
import app.predictions.nonauth.PredictionsClick
import app.predictions.nonauth.NavigationEvent
import app.predictions.nonauth.JalbeRiaState
import app.predictions.nonauth.PredictionsUiMapper

import javax.inject.Inject

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class JalbeRiaViewModel @Inject constructor(
    val uiStateMapper: PredictionsUiMapper,
    private val jalbeRiaUseCase: JalbeRiaStore,
    private val serverTimeProvider: ServerTimeProvider,
    private val fullscreenController: NavigationRouter,
) : ViewModel(),
    ContainerHost<JalbeRiaState, NavigationEvent> {

    /**
     * Holds the polling loop so startTimer can cancel an earlier loop before launching a new one.
     */
    private var timerJob: Job? = null

    /**
     * This handler is attached only to the fetch launched by tryAgain, so only that fetch reports
     * its failures through Error.
     */
    private val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            when (exception) {
                is ApiErrorException,
                is ApiException,
                is RequestException,
                     -> {
                    Diagnostics.log(exception)
                    intent { reduce { state.copy(predictionEventsLoadingState = LoadingState.Error()) } }
                }
                else -> {
                    // Exception types other than the three listed are not handled here and are
                    // thrown again from the handler.
                    throw exception
                }
            }
        }
    }

    override val container: Container<JalbeRiaState, NavigationEvent> =
        stateContainer(initialState()) {
            loadPredictions()
            startTimer()
        }

    fun getServerTime(): Long = serverTimeProvider.currentTimeMillis()

    fun onIntent(intent: PredictionsClick) {
        when (intent) {
            is PredictionsClick.AgreeClick,
            is PredictionsClick.DisagreeClick -> {}
            PredictionsClick.Dismiss -> {}
            PredictionsClick.InfoClick -> showInfo()
            PredictionsClick.TryAgainClick -> tryAgain()
            PredictionsClick.JoinClick -> join()
            is PredictionsClick.PredictionClick -> {}
        }
    }

    /**
     * Starts in Loading with no data, and reads actualProbabilities from the store once, at
     * construction.
     */
    private fun initialState(): JalbeRiaState = JalbeRiaState(
        predictionEventsLoadingState = LoadingState.Loading(),
        actualProbabilities = jalbeRiaUseCase.actualProbabilities,
    )

    /**
     * This is the combine transform, so each emission from either flow builds a new Success state
     * from the latest events and probabilities.
     */
    private fun mapState(
        predictionEvents: List<PredictionEvent>,
        actualProbabilities: Map<String, PredictionMarket.Probabilities>
    ): JalbeRiaState =
        JalbeRiaState(
            predictionEventsLoadingState = LoadingState.Success(
                data = predictionEvents,
            ),
            actualProbabilities = actualProbabilities,
        )

    private fun loadPredictions() {
        intent {
            // combine emits only after both flows have emitted at least once, then again on each
            // later emission from either flow.
            combine(
                jalbeRiaUseCase.openEventsFlow,
                jalbeRiaUseCase.probabilitiesFlow,
                transform = ::mapState,
            ).collectIntoState(this)
        }
    }

    private fun tryAgain() {
        intent {
            // Loading keeps the current data so events stay available during a refresh; for
            // example, Success holding 3 events becomes Loading holding the same 3.
            reduce {
                state.copy(
                    predictionEventsLoadingState = LoadingState.Loading(
                        data = state.predictionEventsLoadingState.data,
                    )
                )
            }
        }

        // The fetch runs outside the intent block, in viewModelScope, so it proceeds alongside the
        // state update above.
        viewModelScope.launch(exceptionHandler) {
            val events = jalbeRiaUseCase.fetchOpenEvents()
            // The fetched events end the Loading state even when they equal the last ones, which
            // the events flow does not emit again.
            intent { reduce { state.copy(predictionEventsLoadingState = LoadingState.Success(events)) } }
        }
    }

    private fun showInfo() {
        fullscreenController.openScreen(JalbeRiaFragmentProvider())
    }

    private fun join() {
        intent {
            postSideEffect(NavigationEvent.OpenAuthorization)
        }
    }

    // Reloads the predictions every 5 seconds while the scope is active.
    private fun startTimer() {
        // Cancelling first means at most one polling loop runs at a time.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            // tryAgain returns as soon as it has launched its fetch. The loop therefore starts a
            // fetch right after creation and every 5000 ms after that, whether or not the previous
            // fetch has finished.
            while (isActive) {
                tryAgain()
                delay(5000L)
            }
        }
    }
}
