/*
 * Sealed, so its implementations must be declared in this same package and module.
 */
package app.websocket

sealed interface RetryStrategy
