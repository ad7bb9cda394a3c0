/*
 * Keeps a predictions socket connection tied to whether the app is in the foreground, gated by a
 * remote feature flag. onStart subscribes to foreground changes in the shared scope. Each switch
 * to the foreground connects through start, and each switch to the background schedules a delayed
 * disconnect that a later return cancels. stop and onDestroy cancel the scope, which also ends
 * that subscription.
 */
package app.predictions3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import lifecycle.AppForegroundTracker as AppForegroundRepository
import app.lifecycle.LifecycleObserver
import app.predictions.RemoteFeatureFlow
import app.socket.SocketRunner
import scheduler.Scheduler

class PredictionsManager(
    private val scope: CoroutineScope,
    private val appForegroundRepository: AppForegroundRepository,
    private val predictionsSocketClient: PredictionsSocketRequestHandler,
    private val predictionsAvailabilityConfig: RemoteFeatureFlow
) : SocketRunner,
    LifecycleObserver {

    override fun start() {
        // Every public entry point except onDestroy reads the flag at call time, so turning the
        // flag off between calls makes the later calls do nothing.
        if (predictionsAvailabilityConfig.isEnabled()) {
            predictionsSocketClient.connect()
        }
    }

    override fun stop() {
        if (predictionsAvailabilityConfig.isEnabled()) {
            // Cancelling the scope first ends the foreground collection, so no further change can
            // call start after the socket is dropped.
            scope.coroutineContext.cancel()
            predictionsSocketClient.disconnect()
        }
    }

    fun disconnect() {
        if (predictionsAvailabilityConfig.isEnabled()) {
            predictionsSocketClient.disconnect()
        }
    }

    override fun onDestroy() {
        // This runs without the flag check, so the scope is cancelled even if the flag turned off
        // after onStart.
        scope.coroutineContext.cancel()
    }

    override fun onStart() {
        if (predictionsAvailabilityConfig.isEnabled()) {
            observeAppForeground()
        }
    }

    private fun observeAppForeground() {
        appForegroundRepository
            .foreground
            .onEach(::onAppInForegroundChanged)
            .launchIn(scope)
    }

    /**
     * Keeping one stored Runnable lets the foreground branch cancel the same instance it posted
     * earlier.
     */
    private val reconnectTask = Runnable {
        scope.launch {
            predictionsSocketClient.disconnect()
        }
    }

    // Connects again in the foreground; in the background the socket is dropped after a delay.
    private fun onAppInForegroundChanged(isAppInForeground: Boolean) {
        if (isAppInForeground) {
            // Cancelling first stops a disconnect queued during a short background stay from
            // firing after the reconnect.
            Scheduler.cancel(reconnectTask)
            start()
            return
        }
        Scheduler.postDelayed(SocketRunner.timeoutMillis, reconnectTask)
    }
}
