/*
 * Wraps one value captured at construction and returns it on each call.
 */
package calendar.sync

class CapturedValueSupplier(
    private val value: Any?,
) : () -> Any? {
    override fun invoke(): Any? = value
}
