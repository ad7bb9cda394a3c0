/*
 * Callbacks for a socket's close with code and reason, its chosen connection strategy, and
 * failures.
 */
package app.socket

import app.websocket.RetryStrategy as ConnectionStrategy

interface SocketListener {
    fun onClosed(code: Int, reason: String)
    fun onStrategySelected(connectionStrategy: ConnectionStrategy)
    fun onFailure(throwable: Throwable)
}
