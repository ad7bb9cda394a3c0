/*
 * Tracks a WebSocket client's connection state as a StateFlow and keeps a heartbeat running while
 * connected. A listener registered at construction turns client events into states: open becomes
 * Connecting, the connection-strategy callback becomes Connected, and close or error become
 * Disconnected or Error. Reaching Connected posts the heartbeat runnable, which sends a heartbeat
 * request and then posts itself again after NetworkTimeouts.oneMinuteMillis. Close and error
 * cancel that runnable. The Factory builds a holder either directly from a client or from a
 * WebSockets provider.
 */
package app.socket4

import siGZ7Gr6osPava1xPb34Sm8zk2.NetworkTimeouts
import scheduler.Scheduler
import app.core.functional.Provider
import app.flow2.observable
import app.socket.ConnectionState
import app.websocket.RetryStrategy as ConnectionStrategy
import app.websocket.listener.WebSocketListener
import websockets.WebSockets
import com.lorremex.trading.data.websockets.phoenix.request.HeartbeatPhoenixRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SocketConnectionHolder(private val webSocketClient: WebSockets) {
    /**
     * A single runnable instance is kept so that the object posted to Scheduler is the same one
     * later cancelled.
     */
    private val heartbeatRunnable = Runnable { sendHeartbeat() }

    private val mutableConnectionState = MutableStateFlow<ConnectionState>(ConnectionState.Initial)
    val connectionState: StateFlow<ConnectionState> = mutableConnectionState

    /**
     * Backed by mutableConnectionState through the observable delegate, so it is read through
     * connectionState and only this class can set it.
     */
    var socketConnectionState: ConnectionState by observable(mutableConnectionState)
        private set

    init {
        webSocketClient.addListener(object : WebSocketListener {
            override fun onOpen() {
                this@SocketConnectionHolder.socketConnectionState = ConnectionState.Connecting
            }

            override fun onClosed(code: Int, reason: String) {
                this@SocketConnectionHolder.socketConnectionState = ConnectionState.Disconnected(code, reason)
                // Cancelling here stops the self-reposting heartbeat, so no further heartbeats are
                // sent on a closed socket.
                Scheduler.cancel(heartbeatRunnable)
            }

            override fun onError(throwable: Throwable) {
                this@SocketConnectionHolder.socketConnectionState = ConnectionState.Error(throwable)
                Scheduler.cancel(heartbeatRunnable)
            }

            // The client reports its connection strategy once the socket is connected; heartbeats
            // start then, not on open, which only marks Connecting.
            override fun onConnectionStrategy(connectionStrategy: ConnectionStrategy) {
                this@SocketConnectionHolder.socketConnectionState = ConnectionState.Connected
                Scheduler.post(runnable = heartbeatRunnable)
            }
        })
    }

    // Sends a heartbeat and re-arms itself, so heartbeats keep repeating until cancelled.
    private fun sendHeartbeat() {
        webSocketClient.sendRequest(HeartbeatPhoenixRequest(), null)
        Scheduler.postDelayed(NetworkTimeouts.oneMinuteMillis, heartbeatRunnable)
    }

    class Factory private constructor(
        private val webSocketClient: Provider<WebSockets>
    ) : Provider<SocketConnectionHolder> {
        /**
         * Each call takes a client from the provider and builds a new holder, which registers its
         * own listener on that client.
         */
        override fun invoke(): SocketConnectionHolder = Factory.invoke(
            webSocketClient = webSocketClient()
        )

        companion object {
            @JvmStatic
            operator fun invoke(webSocketClient: WebSockets): SocketConnectionHolder = SocketConnectionHolder(webSocketClient)

            @JvmStatic
            fun createFactory(webSocketClient: Provider<WebSockets>): Provider<SocketConnectionHolder> = Factory(

                webSocketClient = webSocketClient
            )
        }
    }
}
