package app.websocket

/**
 * Sealed, so implementations must live in this package and module.
 */
internal sealed interface RetryStrategy
