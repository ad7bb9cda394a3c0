/*
 * Wraps any throwable as the cause of an Error, not an Exception.
 */
package app.auth

class UndeclaredThrowableError(cause: Throwable) : Error(cause)
