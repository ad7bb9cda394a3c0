/*
 * Zero-argument function that returns the value it was constructed with.
 */
package app.flow

private class ValueSupplier(private val value: Any) : () -> Any { override fun invoke(): Any = value }
