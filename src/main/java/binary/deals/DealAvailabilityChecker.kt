/*
 * Reports whether a new deal may be created, which holds only when assets have loaded successfully
 * and the web socket is connected. The same rule backs both a reactive stream and a one-off
 * synchronous check.
 */
package binary.deals

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import app.socket4.SocketConnectionHolder as NavigationSocketState
import services.StatefulService.AssetsLoadingState
import app.socket.ConnectionState
import com.lorremex.trading.modules.trading.assets.data.AssetRepository

class DealAvailabilityChecker(
    private val assetsRepository: AssetRepository,
    private val webSocketConnectionUseCase: NavigationSocketState
) {

    /**
     * combine emits nothing until both sources have emitted at least once, then recomputes on
     * every change of either one.
     */
    val creatingDealAvailability: Flow<Boolean> = combine(
        assetsRepository.stateFlow,
        webSocketConnectionUseCase.connectionState,
        { assetsLoadingState, webSocketConnection ->
            isCreatingDealAvailable(
                assetsLoadingState,
                webSocketConnection
            )
        }
    )

    private fun isCreatingDealAvailable(assetsLoadingState: AssetsLoadingState, webSocketConnection: ConnectionState): Boolean {
        return assetsLoadingState == AssetsLoadingState.SUCCESS && webSocketConnection is ConnectionState.Connected
    }

    /**
     * Synchronous snapshot for callers that cannot collect the flow; it reads the current values
     * instead of waiting for an emission.
     */
    fun canCreateDeal(): Boolean {
        return isCreatingDealAvailable(
            assetsRepository.loadingState,
            webSocketConnectionUseCase.connectionState.value
        )
    }
}
