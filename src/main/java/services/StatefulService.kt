package services

import diagnostics.Diagnostics
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * A service that loads its data in the background and publishes how far the loading got. As a
 * splash step, [execute] starts [load] and waits until it has succeeded or failed.
 */
abstract class StatefulService(protected val scope: CoroutineScope) {

    enum class AssetsLoadingState { INITIAL, LOADING, SUCCESS, FAILURE }

    private val mutableStateFlow = MutableStateFlow(AssetsLoadingState.INITIAL)

    val stateFlow: StateFlow<AssetsLoadingState> = mutableStateFlow.asStateFlow()

    val loadingState: AssetsLoadingState
        get() = mutableStateFlow.value

    @Volatile
    private var lastError: Throwable? = null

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
                lastError = error
                updateState(AssetsLoadingState.FAILURE)
                Diagnostics.report(error)
            }
        }
    }

    abstract fun load()

    abstract fun reload()

    abstract suspend fun reset()

    /** Loads unless already loaded and suspends until the load ends; a failed load throws its error. */
    open suspend fun execute() {
        if (loadingState != AssetsLoadingState.SUCCESS) {
            if (loadingState != AssetsLoadingState.LOADING) load()
            val end = mutableStateFlow.first {
                it == AssetsLoadingState.SUCCESS || it == AssetsLoadingState.FAILURE
            }
            if (end == AssetsLoadingState.FAILURE) {
                throw IllegalStateException("${this::class.simpleName}: loading failed", lastError)
            }
        }
    }

    companion object {
        private val reloadable = setOf(AssetsLoadingState.INITIAL, AssetsLoadingState.FAILURE)

        /** States from which a reload may start: nothing loaded yet, or the last load failed. */
        fun reloadableStates(): Set<AssetsLoadingState> = reloadable

        val states: Set<AssetsLoadingState>
            get() = reloadable
    }
}
