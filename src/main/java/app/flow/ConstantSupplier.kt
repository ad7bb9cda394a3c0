/*
 * Wraps one fixed value as a function that returns it on every call.
 */
package app.flow

internal class ConstantSupplier(private val value: Any?) : () -> Any? {
    override fun invoke() = value
}
