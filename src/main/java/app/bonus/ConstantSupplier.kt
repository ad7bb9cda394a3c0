/*
 * Supplier that returns its constructor value on every call.
 */
package app.bonus

class ConstantSupplier(private val value: Any?) : () -> Any? {
    override fun invoke(): Any? = value
}
