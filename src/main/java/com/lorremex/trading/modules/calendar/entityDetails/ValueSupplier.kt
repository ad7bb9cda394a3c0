/*
 * Returns the value given at construction each time it is invoked.
 */
package com.lorremex.trading.modules.calendar.entityDetails

class ValueSupplier(
    private val value: Any?,
) : () -> Any? {
    override fun invoke(): Any? = value
}
