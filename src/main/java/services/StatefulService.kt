package services

import diagnostics.Diagnostics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A service that loads its data in the background and publishes how far the loading got. As a
 * splash step, [execute] resets it.
 */
abstract class StatefulService(protected open val scope: CoroutineScope) {

    enum class AssetsLoadingState { INITIAL, LOADING, SUCCESS, FAILURE }

    private val mutableStateFlow = MutableStateFlow(AssetsLoadingState.INITIAL)

    val stateFlow: StateFlow<AssetsLoadingState> = mutableStateFlow.asStateFlow()

    val loadingState: AssetsLoadingState
        get() = mutableStateFlow.value

    protected fun updateState(state: AssetsLoadingState) {
        mutableStateFlow.value = state
    }

    /** Starts loading; the state moves to LOADING, then to SUCCESS (set by the block) or FAILURE. */
    protected fun runAsync(block: suspend () -> Unit) {
        scope.launch {
            updateState(AssetsLoadingState.LOADING)
            try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (error: Throwable) {
                updateState(AssetsLoadingState.FAILURE)
                Diagnostics.report(error)
            }
        }
    }

    abstract fun load()

    /** Loads again, but only from a reloadable state (nothing loaded yet, or the last load failed). */
    open fun reload() {
        if (loadingState in reloadableStates()) load()
    }

    /** Drops what was loaded; a service that keeps nothing itself only starts over. */
    open suspend fun reset() = updateState(AssetsLoadingState.INITIAL)

    /** As a splash step (the user data reset), the service drops what it loaded. */
    open suspend fun execute() = reset()

    companion object {
        private val reloadable = setOf(AssetsLoadingState.INITIAL, AssetsLoadingState.FAILURE)

        /** States from which a reload may start: nothing loaded yet, or the last load failed. */
        fun reloadableStates(): Set<AssetsLoadingState> = reloadable

        val states: Set<AssetsLoadingState>
            get() = reloadable
    }
}
