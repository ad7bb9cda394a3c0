/*
 * Receives connection lifecycle events: open with its retry strategy, text messages, errors and
 * close.
 */
package app.websocket

internal interface ConnectionListener {
    fun onConnected(connectionStrategy: RetryStrategy)
    fun onMessage(text: String)
    fun onError(throwable: Throwable)
    fun onClosed(code: Int, reason: String)
}
