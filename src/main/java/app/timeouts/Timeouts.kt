package app.timeouts

/**
 * Call and connect timeouts of the REST clients, in milliseconds.
 */
data class Timeouts(
    val callTimeoutMs: Long = DEFAULT_CALL_TIMEOUT_MS,
    val connectTimeoutMs: Long = DEFAULT_CONNECT_TIMEOUT_MS,
) {
    companion object {
        const val DEFAULT_CALL_TIMEOUT_MS = 30_000L
        const val DEFAULT_CONNECT_TIMEOUT_MS = 20_000L
    }
}
