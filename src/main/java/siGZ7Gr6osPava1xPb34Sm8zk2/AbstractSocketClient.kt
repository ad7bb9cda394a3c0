/*
 * Connects a subclass's message handling to a WebSocketManager built in the constructor. An inner
 * ConnectionListener passes incoming text and connect events to the abstract hooks, and close,
 * error and chosen-strategy events to an optional SocketListener. The public send, connect and
 * disconnect methods each call the manager directly. sendRequest and sendRequestFallback differ
 * only in the retry strategy they pass.
 */
package siGZ7Gr6osPava1xPb34Sm8zk2

import diagnostics.LogConfig
import okhttp3.Request
import app.socket.SocketListener
import app.websocket.ConnectionListener
import app.websocket.RetryStrategy as ConnectionStrategy
import app.websocket.ImmediateRetryStrategy
import app.websocket.NoRetryStrategy
import app.websocket.WebSocketManager

abstract class AbstractSocketClient(logConfig: LogConfig,
                                    webSocketWrapper: WebSocketConnector) {
    private val connection: WebSocketManager
    private var listener: SocketListener? = null

    // Internal connection listener
    private val connectionListener = object : ConnectionListener {
        override fun onMessage(text: String) {
            this@AbstractSocketClient.onMessage(text)
        }

        override fun onConnected(connectionStrategy: ConnectionStrategy) {
            this@AbstractSocketClient.onConnected()
            // The subclass's onConnected runs before the listener is told which strategy
            // connected.
            listener?.onStrategySelected(connectionStrategy)
        }

        override fun onClosed(code: Int, reason: String) {
            listener?.onClosed(code, reason)
        }

        override fun onError(throwable: Throwable) {
            listener?.onFailure(throwable)
        }
    }

    init {
        // connectionListener is declared above this block, and initializers run in textual order,
        // so it is already built when it is handed to the manager.
        connection = WebSocketManager(logConfig, webSocketWrapper, connectionListener)
    }

    /**
     * Specific handler for each client's handling of connected messages
     */
    abstract fun onConnected()

    /**
     * Specific handler for each client's handling of incoming messages
     */
    abstract fun onMessage(message: String)
    open fun disconnect() {
        connection.disconnectAll()
    }

    open fun isConnected(): Boolean {
        return connection.hasConnectedSockets()
    }

    open fun send(message: String) {
        connection.broadcast(message)
    }

    open fun sendRequest(request: Request) {
        // Connects with ImmediateRetryStrategy, while sendRequestFallback passes NoRetryStrategy.
        connection.connect(request, ImmediateRetryStrategy)
    }

    open fun sendRequestFallback(request: Request) {
        connection.connect(request, NoRetryStrategy)
    }

    /**
     * Sets the application listener
     */
    fun setListener(listener: SocketListener) {
        this.listener = listener
    }
}
