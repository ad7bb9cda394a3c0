/*
 * Merges the states of a set of socket flows with the asset preloading state into one loading
 * flag. The flag is true while any socket is connecting or preloading reports LOADING.
 */
package app.trading

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import app.socket.ConnectionState
import app.preloading.AsyncPreloadingUseCase
import services.StatefulService

class ConnectionStateCombiner(
    socketConnectionStateFlows: Set<Flow<ConnectionState>>,
    asyncPreloadingUseCase: AsyncPreloadingUseCase,
) {
    private val flowArray = socketConnectionStateFlows.toTypedArray()

    // Emits true while any socket is still connecting
    private val socketLoadingFlow: Flow<Boolean> = combine(flowArray.toList()) { states -> isAnyConnecting(states) }
    val isLoadingFlow: Flow<Boolean> = combine(socketLoadingFlow,
        asyncPreloadingUseCase.ric()) { socketLoading, loadingState ->
        socketLoading || loadingState == StatefulService.AssetsLoadingState.LOADING
    }.distinctUntilChanged()

    /**
     * Returns on the first Connecting state; every other state counts as not loading.
     */
    private fun isAnyConnecting(states: Array<ConnectionState>): Boolean {
        states.forEach {
            if (it is ConnectionState.Connecting) return true
        }
        return false
    }
}
