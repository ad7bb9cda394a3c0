/*
 * Ties a websocket connection to the app's foreground state. onStart starts collecting the
 * foreground flow in the injected scope. A true value cancels any pending disconnect and connects,
 * and a false value schedules a delayed disconnect. stop and onDestroy cancel the scope's context,
 * which ends that collection.
 */
package app.socket4

import lifecycle.AppForegroundTracker as AppForegroundRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.lifecycle.LifecycleObserver
import scheduler.Scheduler
import app.socket.SocketRunner
import websockets.WebSockets

internal class ForegroundSocketController @Inject constructor(
    private val scope: CoroutineScope,
    private val appForegroundRepository: AppForegroundRepository,
    private val webSocketClient: WebSockets,
): SocketRunner,
    LifecycleObserver {

    override fun onStart() {
        observeForeground()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun start() {
        webSocketClient.connect()
    }

    fun reconnect() {
        webSocketClient.disconnect()
        webSocketClient.connect()
    }

    override fun stop() {
        // Cancelling first ends the foreground collection, so later foreground changes cannot
        // reconnect after the disconnect below.
        scope.coroutineContext.cancel()
        webSocketClient.disconnect()
    }

    override fun onDestroy() {
        scope.coroutineContext.cancel()
    }

    private fun observeForeground() {
        appForegroundRepository.foreground.onEach(::onAppInForegroundChanged).launchIn(scope)
    }

    // Connects in the foreground; in the background the disconnect is scheduled after a delay.
    private fun onAppInForegroundChanged(isAppInForeground: Boolean) {
        if (isAppInForeground) {
            // Removing the pending runnable lets a quick background-then-foreground switch keep
            // the current connection.
            Scheduler.removeCallbacks(foregroundRunnable)
            start()
        } else {
            // Delaying by SocketRunner.timeoutMillis lets a return to the foreground before then
            // cancel the disconnect.
            Scheduler.postDelayed(SocketRunner.timeoutMillis, foregroundRunnable)

        }
    }

    private val foregroundRunnable = Runnable {
        scope.launch {
            webSocketClient.disconnect()
        }
    }
}
