/*
 * Produces the connection state for prediction screens by combining the selected navigation tab
 * with the predictions socket's own state. combine produces nothing until both the tab flow and
 * the connection flow have emitted at least once. After that, it re-runs getSocketConnectionState
 * whenever either source emits. getConnectionState hands out this one cold flow, so each collector
 * runs its own combine over both sources. The nested Factory builds a new holder on each invoke
 * from the providers.
 */
package app.predictions3

import app.core.functional.Provider
import app.navigation.TabNavigationController
import app.socket.ConnectionState
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class PredictionsSocketStateHolder(private val tabNavigationController: TabNavigationController, private val predictionsSocketConnectionRepository: PredictionsSocketConnection) {
    /**
     * For example, if the socket keeps reporting the same state and the user moves from
     * PREDICTIONS to another tab, the next emission becomes Unavailable even though the socket
     * itself did not change.
     */
    private val socketConnectionState: Flow<ConnectionState> = combine(tabNavigationController.selectedTabFlow, predictionsSocketConnectionRepository.connectionState, ::getSocketConnectionState)

    // The socket state only counts while the predictions tab is selected.
    private fun getSocketConnectionState(selectedNavigationTab: TabType, socketConnectionState: ConnectionState): ConnectionState {
        if (selectedNavigationTab == TabType.PREDICTIONS) {
            return socketConnectionState
        }
        // Other tabs report Unavailable even while the socket is live, as TabSocketStateHolder does,
        // so collectors stop using the socket as soon as the user leaves predictions.
        return ConnectionState.Unavailable
    }

    fun getConnectionState(): Flow<ConnectionState> {
        // The same flow instance is returned on every call; it does no work until it is collected.
        return socketConnectionState
    }

    /**
     * Unlike the handler's Factory, this one is typed as a Provider, so callers get a new holder
     * each time they invoke it.
     */
    class Factory private constructor(private val tabNavigationControllerProvider: Provider<TabNavigationController>, private val predictionsSocketConnectionRepositoryProvider: Provider<PredictionsSocketConnection>) : Provider<PredictionsSocketStateHolder> {
        override fun invoke(): PredictionsSocketStateHolder {
            return Factory.create(this.tabNavigationControllerProvider.invoke(), this.predictionsSocketConnectionRepositoryProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun create(tabNavigationController: TabNavigationController, predictionsSocketConnectionRepository: PredictionsSocketConnection): PredictionsSocketStateHolder {
                return PredictionsSocketStateHolder(tabNavigationController, predictionsSocketConnectionRepository)
            }

            @JvmStatic
            fun createFactory(tabNavigationController: Provider<TabNavigationController>, predictionsSocketConnectionRepository: Provider<PredictionsSocketConnection>): Provider<PredictionsSocketStateHolder> {
                return Factory(tabNavigationController, predictionsSocketConnectionRepository)
            }
        }
    }
}
