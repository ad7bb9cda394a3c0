/*
 * Derives the connection state shown to callers: Connected whenever the predictions tab is
 * selected, otherwise the holder's real socket state, offered both as a combined flow and as a
 * synchronous snapshot.
 */
package app.socket4

import app.navigation.TabNavigationController
import Zz2IGZDLsGu1w6EkHd7iDRYS.TabType
import app.socket.ConnectionState
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AuthConfigUseCase @Inject constructor(
	private val tabNavigationController: TabNavigationController,
	private val webSocketConnectionRepository: SocketConnectionHolder,
) {
	/**
	 * combine waits until both flows have emitted once, then recomputes on each change of either.
	 */
	val socketConnectionStateFlow: Flow<ConnectionState> =
		combine(
			tabNavigationController.selectedTabFlow,
			webSocketConnectionRepository.connectionState,
			::getSocketConnectionState,
		)

	/**
	 * Reads current values on each access rather than caching.
	 */
	val currentSocketState: ConnectionState
		get() = getSocketConnectionState(
			tabNavigationController.selectedTab,
			webSocketConnectionRepository.connectionState.value,
		)

	private fun getSocketConnectionState(
		selectedNavigationTab: TabType,
		socketConnectionState: ConnectionState,
	): ConnectionState =
		if (selectedNavigationTab == TabType.PREDICTIONS) ConnectionState.Connected else socketConnectionState
}
