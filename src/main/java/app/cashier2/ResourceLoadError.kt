/*
 * Wraps any throwable as its cause in an Error rather than an Exception.
 */
package app.cashier2

class ResourceLoadError(cause: Throwable) : Error(cause)
