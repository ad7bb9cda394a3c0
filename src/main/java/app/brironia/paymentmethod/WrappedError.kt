/*
 * Error subtype that carries another Throwable as its cause.
 */
package app.brironia.paymentmethod

class WrappedError(cause: Throwable) : Error(cause)
