/*
 * Returns the value it was constructed with on every invocation.
 */
package app.bonus

class ValueSupplier(private val value: Any?) : () -> Any? {
    override fun invoke(): Any? = value
}
