/*
 * Exposes a connection-state stream that mirrors the shared socket connection state, except that
 * it reports Unavailable while the predictions tab is selected. The value is recomputed whenever
 * either the selected tab or the underlying connection state emits. A nested factory builds
 * instances from providers and resolves both dependencies only when it is invoked.
 */
package app.socket3

import app.core.functional.Provider
import app.navigation.TabNavigationController
import app.socket.ConnectionState
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class TabSocketStateHolder(
    tabNavigationController: TabNavigationController,
    appSocketConnectionRepository: ConnectionStateHolder
) {
    private val tabNavigator = tabNavigationController
    private val socketConnectionRepository = appSocketConnectionRepository

    /**
     * combine emits nothing until both source flows have emitted at least once, then re-emits on
     * every later emission from either; e.g. leaving the predictions tab re-emits the current
     * socket state.
     */
    val socketConnectionState: Flow<ConnectionState> = combine(
        tabNavigator.selectedTabFlow,
        socketConnectionRepository.state,
        ::getSocketConnectionState
    )

    private fun getSocketConnectionState(
        selectedNavigationTab: TabType,
        socketConnectionState: ConnectionState
    ): ConnectionState {
        // The socket is reported as unavailable while the predictions tab is selected.
        if (selectedNavigationTab == TabType.PREDICTIONS) {
            return ConnectionState.Unavailable
        }

        // Every tab other than predictions passes the socket state through unchanged.
        return socketConnectionState
    }

    class Factory private constructor(
        private val tabNavigationProvider: Provider<TabNavigationController>,
        private val socketRepositoryProvider: Provider<ConnectionStateHolder>
    ) : app.core.functional.Factory<TabSocketStateHolder> {
        /**
         * Each call reads both providers again and constructs a new holder.
         */
        override fun invoke(): TabSocketStateHolder {
            return newInstance(
                tabNavigationProvider(),
                socketRepositoryProvider()
            )
        }

        companion object {
            @JvmStatic
            fun create(
                tabNavigationController: Provider<TabNavigationController>,
                appSocketConnectionRepository: Provider<ConnectionStateHolder>
            ) : app.core.functional.Factory<TabSocketStateHolder> {
                // The constructor is private, so this is the only way to obtain a Factory.
                return Factory(tabNavigationController, appSocketConnectionRepository)
            }

            @JvmStatic
            fun newInstance(
                tabNavigationController: TabNavigationController,
                appSocketConnectionRepository: ConnectionStateHolder
            ) : TabSocketStateHolder {
                return TabSocketStateHolder(tabNavigationController, appSocketConnectionRepository)
            }
        }
    }
}
