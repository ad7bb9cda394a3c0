/*
 * Returns the value given at construction each time it is invoked, unchanged.
 */
package app.flow

internal class ValueSupplier(private val value: Any?) : () -> Any? {
    override fun invoke() = value
}
