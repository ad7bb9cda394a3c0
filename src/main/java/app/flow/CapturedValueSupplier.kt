/*
 * Zero-argument function that always returns the value captured at construction.
 */
package app.flow

private class CapturedValueSupplier(private val value: Any) : () -> Any { override fun invoke(): Any = value }
