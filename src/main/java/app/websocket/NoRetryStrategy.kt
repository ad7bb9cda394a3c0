package app.websocket

/**
 * Stateless singleton, passed to connect and handed back in onConnected.
 */
internal object NoRetryStrategy : RetryStrategy
