package com.lorremex.trading.modules.calendar.entityDetails

/**
 * ValueSupplier — Bir null-olabilir değeri saran tedarikçi sınıfı; her çağrıda değeri aynen döndürür.
 */
class ValueSupplier(
    private val value: Any?
) : Function0<Any?> {

    /**
     * Null is returned as-is, so callers must handle it.
     */
    override fun invoke(): Any? = value
}
