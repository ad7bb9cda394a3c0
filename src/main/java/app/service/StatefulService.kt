package app.service

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import reporting.ErrorReporter

/**
 * A service that loads its data in [scope] and publishes how far loading got. As a splash step,
 * execute runs [start]; [onSplashStarted] is called when the splash screen shows, so a service can
 * refresh what an earlier start left unloaded or failed.
 */
abstract class StatefulService(protected val scope: CoroutineScope) {

    enum class AssetsLoadingState { INITIAL, LOADING, SUCCESS, FAILURE }

    private val mutableState = MutableStateFlow(AssetsLoadingState.INITIAL)

    val stateFlow: StateFlow<AssetsLoadingState> = mutableState.asStateFlow()

    val currentState: AssetsLoadingState
        get() = mutableState.value

    /** States from which a refresh may start: nothing loaded yet, or the last load failed. */
    protected val refreshableStates: Set<AssetsLoadingState> =
        setOf(AssetsLoadingState.INITIAL, AssetsLoadingState.FAILURE)

    protected fun updateState(state: AssetsLoadingState) {
        mutableState.value = state
    }

    /**
     * Runs [block] in [scope] with the state at LOADING; a failure sets FAILURE and is reported,
     * cancellation is passed on. The block itself sets SUCCESS when it has what it needs.
     */
    protected fun launchSafely(block: suspend () -> Unit): Job = scope.launch {
        updateState(AssetsLoadingState.LOADING)
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (error: Throwable) {
            updateState(AssetsLoadingState.FAILURE)
            ErrorReporter.report(error)
        }
    }

    open fun onSplashStarted() {}

    abstract suspend fun start()

    open suspend fun execute() {
        start()
    }
}
