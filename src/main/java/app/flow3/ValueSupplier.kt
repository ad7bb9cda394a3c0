/*
 * Function returning, on every call, the value it was constructed with.
 */
package app.flow3

class ValueSupplier(private val value: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return value
    }
}
