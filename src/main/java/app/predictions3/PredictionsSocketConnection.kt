/*
 * Turns socket listener callbacks into a ConnectionState exposed as a StateFlow, and keeps a
 * repeating ping running while the socket is connected. The listener is attached only when the
 * remote feature flag is enabled. A connection strategy callback marks the state Connected and
 * starts the ping loop, and close or error callbacks record why and stop it.
 */
package app.predictions3

import com.lorremex.trading.data.websockets.phoenix.request.prediction.PredictionPingPhoenixRequest
import app.flow2.observableDefault
import dev.zacsweers.metro.Inject
import app.predictions.RemoteFeatureFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import scheduler.Scheduler
import siGZ7Gr6osPava1xPb34Sm8zk2.NetworkTimeouts
import app.websocket.listener.WebSocketListener
import app.socket.ConnectionState
import app.websocket.RetryStrategy as ConnectionStrategy

class PredictionsSocketConnection @Inject constructor(
    predictionsAvailabilityConfig: RemoteFeatureFlow,
    private val predictionsSocketClient: PredictionsSocketRequestHandler
) {
    /**
     * One shared Runnable lets cancel refer to the same object that post and postDelayed
     * scheduled.
     */
    private val pingRunnable = Runnable { sendPing() }

    private val mutableConnectionState = MutableStateFlow<ConnectionState>(ConnectionState.Initial)
    val connectionState: StateFlow<ConnectionState> = mutableConnectionState
    private var socketConnectionState by mutableConnectionState.observableDefault()

    private val connectionListener = object : WebSocketListener {
        // Connected is set here, not in onOpen, so pings start only after this callback.
        override fun onConnectionStrategy(connectionStrategy: ConnectionStrategy) {
            socketConnectionState = ConnectionState.Connected
            Scheduler.post(pingRunnable)
        }

        override fun onOpen() {
            socketConnectionState = ConnectionState.Connecting
        }

        override fun onClosed(code: Int, reason: String) {
            socketConnectionState = ConnectionState.Disconnected(code, reason)
            // Cancelling the pending ping ends the loop that sendPing keeps reposting.
            Scheduler.cancel(pingRunnable)
        }

        override fun onError(throwable: Throwable) {
            socketConnectionState = ConnectionState.Error(throwable)
            Scheduler.cancel(pingRunnable)
        }
    }

    /**
     * With the flag off, no listener is attached, so the state stays Initial and no pings run.
     */
    init {
        if (predictionsAvailabilityConfig.isEnabled()) {
            predictionsSocketClient.addListener(connectionListener)
        }
    }

    // Sends a ping and schedules the next one, keeping the socket alive until it is closed.
    private fun sendPing() {
        predictionsSocketClient.sendRequest(PredictionPingPhoenixRequest(), null)
        // Reposting after each send forms the loop; only the cancel calls in onClosed and onError
        // end it.
        Scheduler.postDelayed(NetworkTimeouts.thirtySecondsMillis, runnable = pingRunnable)
    }
}
