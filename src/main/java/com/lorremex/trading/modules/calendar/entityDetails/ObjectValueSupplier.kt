package com.lorremex.trading.modules.calendar.entityDetails

/**
 * ObjectValueSupplier — Bir nesneyi sarar ve her çağrıda aynen döndürür.
 */
class ObjectValueSupplier(
    private val obj: Any?
) : Function0<Any?> {

    /**
     * Returns the same reference on every call, including null.
     */
    override fun invoke(): Any? {
        return obj
    }
}
