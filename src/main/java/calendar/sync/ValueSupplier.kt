/*
 * Function object that returns the value fixed at construction on every invocation.
 */
package calendar.sync

class ValueSupplier(
    private val value: Any?
) : () -> Any? {
    override fun invoke(): Any? = value
}
