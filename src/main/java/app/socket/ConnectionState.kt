package app.socket

sealed interface ConnectionState {
    data object Initial : ConnectionState
    data object Connecting : ConnectionState
    data object Connected : ConnectionState
    data class Error(val cause: Throwable) : ConnectionState
    /**
     * Holds the same close code and reason that SocketListener.onClosed receives.
     */
    data class Disconnected(val code: Int, val reason: String) : ConnectionState
}
