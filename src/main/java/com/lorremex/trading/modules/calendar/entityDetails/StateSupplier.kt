/*
 * Holds a fixed state and returns it on every call.
 */
package com.lorremex.trading.modules.calendar.entityDetails

class StateSupplier(
    private val state: Any?,
) : () -> Any? {
    override fun invoke(): Any? = state
}
