/*
 * Wraps any Throwable as an Error, keeping it as the cause.
 */
package errors

class WrappedError(cause: Throwable) : Error(cause)
