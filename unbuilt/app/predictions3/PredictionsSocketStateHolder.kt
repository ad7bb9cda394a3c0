package app.predictions3

import app.navigation.MainNavigationPresenter
import app.socket.SocketConnectionState
import app.tabs.NavigationTab
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * Exposes the predictions socket state, gated on which navigation tab is selected.
 */
class PredictionsSocketStateHolder(private val tabNavigationController: MainNavigationPresenter, private val predictionsSocketConnectionRepository: PredictionsSocketConnection) {
    /**
     * combine waits until both flows have emitted once, then recomputes on every change of either,
     * so switching tabs alone updates the state.
     */
    private val socketConnectionState: Flow<SocketConnectionState> = combine(tabNavigationController.selectedTabFlow, predictionsSocketConnectionRepository.connectionState, ::getSocketConnectionState)

    // The socket state only counts while the predictions tab is selected.
    private fun getSocketConnectionState(selectedNavigationTab: NavigationTab, socketConnectionState: SocketConnectionState): SocketConnectionState {
        if (selectedNavigationTab == NavigationTab.PREDICTIONS) {
            return socketConnectionState
        }
        // Other tabs report Disconnected even while the socket is live, so collectors see a
        // disconnect as soon as the user leaves predictions.
        return SocketConnectionState.Disconnected
    }

    fun getConnectionState(): Flow<SocketConnectionState> {
        return socketConnectionState
    }

    class Factory private constructor(private val tabNavigationControllerProvider: uTxCJvZJ5VZbZO.vY4HVs95qt<MainNavigationPresenter>, private val predictionsSocketConnectionRepositoryProvider: uTxCJvZJ5VZbZO.vY4HVs95qt<PredictionsSocketConnection>) : iOXoiJue5D2A.g5E0V083wXFXqSx18Mpt<PredictionsSocketStateHolder> {
        override fun invoke(): PredictionsSocketStateHolder {
            // Every invoke resolves both providers and builds a new holder rather than reusing
            // one.
            return Factory.create(this.tabNavigationControllerProvider.invoke(), this.predictionsSocketConnectionRepositoryProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun create(tabNavigationController: MainNavigationPresenter, predictionsSocketConnectionRepository: PredictionsSocketConnection): PredictionsSocketStateHolder {
                return PredictionsSocketStateHolder(tabNavigationController, predictionsSocketConnectionRepository)
            }

            @JvmStatic
            fun createFactory(tabNavigationController: uTxCJvZJ5VZbZO.vY4HVs95qt<MainNavigationPresenter>, predictionsSocketConnectionRepository: uTxCJvZJ5VZbZO.vY4HVs95qt<PredictionsSocketConnection>): iOXoiJue5D2A.g5E0V083wXFXqSx18Mpt<PredictionsSocketStateHolder> {
                return Factory(tabNavigationController, predictionsSocketConnectionRepository)
            }
        }
    }
}
