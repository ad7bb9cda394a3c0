/*
 * Stateless retry strategy variant, passed to connect and later reported through onConnected.
 */
package app.websocket

object NoRetryStrategy : RetryStrategy
