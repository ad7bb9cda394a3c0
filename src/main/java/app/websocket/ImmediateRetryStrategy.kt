/*
 * Retry strategy variant with no state; one shared instance serves every connection.
 */
package app.websocket

object ImmediateRetryStrategy : RetryStrategy
