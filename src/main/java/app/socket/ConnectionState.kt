package app.socket

sealed interface ConnectionState {
    data object Initial : ConnectionState
    data object Connecting : ConnectionState
    data object Connected : Event
    /** The socket is up again after a drop and its connection strategy has been chosen. */
    data object Reconnecting : Event

    /** A connection of the socket: its first or a later one. */
    sealed interface Event : ConnectionState

    /** The selected screen does not use this socket (its data comes over another channel). */
    data object Unavailable : ConnectionState

    data class Error(val cause: Throwable) : ConnectionState
    /**
     * Holds the same close code and reason that SocketListener.onClosed receives.
     */
    data class Disconnected(val code: Int, val reason: String) : ConnectionState
}
