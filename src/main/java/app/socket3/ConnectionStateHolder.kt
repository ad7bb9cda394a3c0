/*
 * Exposes the quote socket's connection as a StateFlow that starts at Initial. A single listener
 * is registered on the client when the holder is constructed. It turns each socket callback into a
 * ConnectionState and assigns it to a delegated property built on the same flow that state
 * exposes.
 */
package app.socket3

import app.flow2.observable
import app.socket.ConnectionState
import app.websocket.RetryStrategy as ConnectionStrategy
import app.websocket.listener.WebSocketListener
import dev.zacsweers.metro.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ConnectionStateHolder @Inject constructor(
    appSocketClient: QuoteSocketClient
) {

    private val mutableState: MutableStateFlow<ConnectionState> =
        MutableStateFlow(ConnectionState.Initial)

    val state: StateFlow<ConnectionState> = mutableState

    /**
     * The cast holds because state is the mutableState instance, so the delegate gets that same
     * flow.
     */
    private var socketConnectionState by observable(state as MutableStateFlow<ConnectionState>)

    /**
     * Open maps to Connecting and a connection-strategy callback maps to Connected. Close keeps
     * its code and reason, and error keeps the throwable.
     */
    private val socketListener = object : WebSocketListener {
        override fun onClosed(code: Int, reason: String) {
            socketConnectionState = ConnectionState.Disconnected(code, reason)
        }

        override fun onOpen() {
            socketConnectionState = ConnectionState.Connecting
        }

        override fun onError(throwable: Throwable) {
            socketConnectionState = ConnectionState.Error(throwable)
        }

        override fun onConnectionStrategy(connectionStrategy: ConnectionStrategy) {
            socketConnectionState = ConnectionState.Connected
        }
    }

    init {
        appSocketClient.addListener(socketListener)

    }
}
