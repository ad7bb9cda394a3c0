package com.lorremex.trading.modules.calendar.entityDetails

class StateSupplier(
    private val value: Any?
) : () -> Any? {
    /**
     * Returns the value given at construction on every call, null included.
     */
    override fun invoke(): Any? {
        return value
    }
}
