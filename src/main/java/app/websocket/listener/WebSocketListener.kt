/*
 * Websocket lifecycle callbacks: only onConnectionStrategy must be implemented, while open, error
 * and close default to no-ops.
 */
package app.websocket.listener

import app.websocket.RetryStrategy as ConnectionStrategy

interface WebSocketListener {

    fun onConnectionStrategy(connectionStrategy: ConnectionStrategy)

    fun onOpen() {}

    fun onError(throwable: Throwable) {}

    fun onClosed(code: Int, reason: String) {}
}
