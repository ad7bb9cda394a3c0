package app.connectionerror.state

/** The connection-error panel's state: [connected] holds the panel's readiness value (true shows it). */
data class ConnectionErrorState(
    val connected: Boolean,
)
