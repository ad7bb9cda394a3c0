package app.trading

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import CoroutineHelpers.toStateFlow
import app.socket.ConnectionState
import flowinternal.CombineFlowHelper
import preloading.AsyncPreloadingUseCase
import services.StatefulService

class ConnectionStateCombiner(
    socketConnectionStateFlows: Set<Flow<ConnectionState>>,
    asyncPreloadingUseCase: AsyncPreloadingUseCase,
) {
    /**
     * Snapshot of the set in iteration order; the combined states array is sized from it.
     */
    private val flowArray = socketConnectionStateFlows.toTypedArray()

    // Emits true while any socket is still connecting
    private val socketLoadingFlow: Flow<Boolean> = object : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            CombineFlowHelper.combine(collector, flowArray, { arrayOfNulls<ConnectionState>(flowArray.size) }, { states ->
                emit(isAnyConnecting(states))
            })
        }
    }
    /**
     * True while any socket is connecting or preloading is LOADING; any other preloading state
     * counts as not loading.
     */
    val isLoadingFlow: Flow<Boolean> = combine(socketLoadingFlow,
        asyncPreloadingUseCase.loadingFlow()) { socketLoading, loadingState ->
        socketLoading || loadingState == StatefulService.AssetsLoadingState.LOADING
    }.toStateFlow()

    /**
     * An empty array, from an empty flow set, yields false.
     */
    private fun isAnyConnecting(states: Array<ConnectionState>): Boolean {
        states.forEach {
            if (it is ConnectionState.Connecting) return true
        }
        return false
    }
}
