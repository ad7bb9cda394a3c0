/*
 * Internal exception that carries any Throwable as its cause, so a failure can be passed along as
 * an Exception.
 */
package app.signals2

internal class WrappedException(t: Throwable) : Exception(t)
