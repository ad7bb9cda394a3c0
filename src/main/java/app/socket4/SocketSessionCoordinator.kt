/*
 * Drives the foreground socket and session work from lifecycle and connectivity. The first start
 * subscribes in the injected scope: each connection event after the first stops preloading and
 * deals sync, going offline stops the socket and coming back online starts it. Destroy cancels the
 * scope, ending both subscriptions.
 */
package app.socket4

import app.lifecycle.LifecycleObserver
import app.socket.ConnectionState
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import network.ModuleHolder as NetworkStateRepository
import app.preloading.AsyncPreloadingUseCase
import trading.deals.sync.DealsSyncManager

internal class SocketSessionCoordinator @Inject constructor(
    private val scope: CoroutineScope,
    private val webSocketConnectionRepository: SocketConnectionHolder,
    private val webSocketRunner: ForegroundSocketController,
    private val networkStateRepository: NetworkStateRepository,
    private val asyncPreloadingUseCase: AsyncPreloadingUseCase,
    private val dealsUseCase: DealsSyncManager
) : LifecycleObserver {

    /**
     * Stops onStart from subscribing twice; it is never reset, so onStart after onDestroy does not
     * resubscribe.
     */
    private var started = false

    private fun observeConnectionState() {
        // Drops the first Event received, so only later events stop preloading and deals sync.
        webSocketConnectionRepository.connectionState
            .filterIsInstance<ConnectionState.Event>()
            .drop(1)
            .onEach {
                asyncPreloadingUseCase.stop()
                dealsUseCase.stopDealsSync()
            }.launchIn(scope)
    }

    private fun observeNetworkState() {
        // Dropping the first distinct value ignores the current state; for true, false, true the
        // socket stops, then starts.
        networkStateRepository.observeOnline().distinctUntilChanged().drop(1).onEach { isOnline ->
            if (!isOnline) {
                webSocketRunner.stop()
            }
        }
            .filter { it }
            .onEach {
                webSocketRunner.start()
            }.launchIn(scope)
    }

    override fun onStart() {
        if (started) return
        started = true
        observeConnectionState()
        observeNetworkState()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        // Cancels the whole scope, not just these two subscriptions.
        scope.coroutineContext.cancel()
    }
}
