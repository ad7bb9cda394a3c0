/*
 * Wraps one fixed value so it can be passed as a no-argument function.
 */
package com.lorremex.trading.modules.calendar.entityDetails

class CapturedValueSupplier(
    private val value: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        return value
    }
}
