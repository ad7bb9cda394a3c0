/*
 * Tracks OkHttp websockets in a map from socket to ConnectionState and reports their lifecycle to
 * one ConnectionListener. connect adds each new socket as DISCONNECTED, and SocketListener hands
 * its callbacks to the private handlers through schedule. On open, every other socket is asked to
 * close and the new one becomes CONNECTED, so only it receives broadcasts and forwards messages.
 * Closing marks a socket DISCONNECTED. Closed or failed sockets are removed along with the other
 * disconnected ones, and the listener hears about it only once the map is empty.
 */
package app.websocket

import android.util.Log
import siGZ7Gr6osPava1xPb34Sm8zk2.ConnectionState
import siGZ7Gr6osPava1xPb34Sm8zk2.HttpRequestException
import siGZ7Gr6osPava1xPb34Sm8zk2.WebSocketConnector
import com.microsoft.clarity.models.LogLevel
import diagnostics.Diagnostics
import diagnostics.LogConfig
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import scheduler.schedule

internal class WebSocketManager(
    private val logConfig: LogConfig,
    private val webSocketWrapper: WebSocketConnector,
    private val socketConnectorListener: ConnectionListener
) {
    companion object

    /**
     * Any configured level other than LogLevel.None emits a debug entry.
     */
    private fun logDebug(message: String) {
        if (logConfig.getLogLevel() != LogLevel.None) {
            Diagnostics.log(Log.DEBUG, WebSocketManager::class.java, message)
        }
    }

    /**
     * A socket stays DISCONNECTED from connect until its open is handled, and again once closing
     * starts. It leaves the map on closed, on failure, in a sweep, or through disconnectAll.
     */
    private val connections = HashMap<WebSocket, ConnectionState>()

    // Forwards every OkHttp callback to the scheduler before touching the connection map
    private inner class SocketListener(
        private val connectionStrategy: RetryStrategy
    ) : WebSocketListener() {
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            schedule { handleClosed(webSocket, code, reason) }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            schedule { handleClosing(webSocket, code, reason) }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            // Built before scheduling, with the request URL and the HTTP status, which is null
            // when no response came back.
            val connectionEx = HttpRequestException(t, webSocket.request().url, response?.code)
            schedule { handleFailure(webSocket, connectionEx, response) }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            schedule { handleMessage(webSocket, text) }
        }

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // Each listener holds its own strategy, so every connection reports the strategy it
            // was opened with.
            schedule { handleConnected(webSocket, response, connectionStrategy) }
        }
    }

    private fun handleClosing(webSocket: WebSocket, code: Int, reason: String) {
        logDebug("Closing code: $code reason: $reason")
        // The socket stays in the map until its closed callback, but it no longer gets broadcasts
        // or forwards messages.
        markDisconnected(webSocket)
    }

    private fun handleClosed(webSocket: WebSocket, code: Int, reason: String) {
        logDebug("Closed code: $code reason: $reason")
        // Example: A closes while B is CONNECTED. A is removed, B remains, so onClosed is not
        // reported.
        removeSocket(webSocket)
        removeDisconnected {
            socketConnectorListener.onClosed(code, reason)
        }
    }

    private fun handleConnected(webSocket: WebSocket, response: Response, connectionStrategy: RetryStrategy) {
        logDebug("Connected response: $response")
        // The other sockets only begin closing here. Their entries stay in the map until their own
        // callbacks arrive.
        closeOtherSockets(webSocket)
        markConnected(webSocket)
        socketConnectorListener.onConnected(connectionStrategy = connectionStrategy)
    }

    private fun handleMessage(webSocket: WebSocket, text: String) {
        logDebug("Receive message: $text")
        // Messages from a socket that is not yet open or is already closing are dropped.
        if (isConnected(webSocket)) {
            socketConnectorListener.onMessage(text)
        }
    }

    private fun handleFailure(webSocket: WebSocket, exception: Throwable, response: Response?) {
        logDebug("Failure response: $response\n Exception: $exception")
        removeSocket(webSocket)
        removeDisconnected {
            socketConnectorListener.onError(exception)
        }
    }

    private fun removeSocket(socket: WebSocket) {
        connections.remove(socket)
    }

    private fun markConnected(socket: WebSocket) {
        connections[socket] = ConnectionState.CONNECTED
    }

    private fun isConnected(socket: WebSocket): Boolean {
        return connections[socket] == ConnectionState.CONNECTED
    }

    private fun markDisconnected(socket: WebSocket) {
        // replace changes only an existing key, so a socket already removed is not added back.
        connections.replace(socket, ConnectionState.DISCONNECTED)
    }

    // Drops disconnected sockets and runs the callback once no socket is left
    private fun removeDisconnected(onAllDisconnected: () -> Unit) {
        // filter builds a copy, so removing entries does not modify the map while it is being
        // iterated.
        val disconnected = connections.filter { it.value == ConnectionState.DISCONNECTED }
        disconnected.forEach { connections.remove(it.key) }
        if (connections.isEmpty()) {
            onAllDisconnected()
        }
    }

    private fun closeOtherSockets(newSocket: WebSocket) {
        connections.filter { it.key != newSocket }.forEach { it.key.close(1000, "closed normally") }
    }

    fun hasConnectedSockets(): Boolean {
        // Returns true when at least one entry is CONNECTED; an empty map gives false.
        return if (connections.isEmpty()) {
            false
        } else {
            connections.entries.firstOrNull { it.value == ConnectionState.CONNECTED } != null
        }
    }

    fun broadcast(message: String) {
        // Pending and closing sockets are skipped, so a message only goes to open connections.
        connections
            .filter { it.value == ConnectionState.CONNECTED }
            .forEach { it.key.send(message) }
    }

    fun disconnectAll() {
        // Overwriting values of existing keys does not change the map's structure, so iterating
        // keys here is allowed.
        connections.keys.forEach {
            it.close(1000, "closed normally")
            connections[it] = ConnectionState.DISCONNECTED
        }
        // Reported exactly once with code 1000, however many sockets there were, even when there
        // were none.
        socketConnectorListener.onClosed(1000, "closed normally")
        connections.clear()
    }

    fun connect(request: Request, connectionStrategy: RetryStrategy) {
        logDebug("Connecting request: $request")
        val socket = webSocketWrapper.connect(request, SocketListener(connectionStrategy))
        // Starts as DISCONNECTED, so the socket gets no broadcasts and its messages are ignored
        // until handleConnected marks it.
        connections[socket] = ConnectionState.DISCONNECTED
    }
}
