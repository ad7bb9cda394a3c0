package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f
import kotlin.math.absoluteValue

data class PaymentMethod(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("id")
    val id: Long,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("label")
    val label: String?,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("title")
    val title: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("payment_system")
    val paymentSystem: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("icons")
    val icons: Map<String, String>,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("maintenance")
    val isInMaintenance: Boolean,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("commission")
    private val commission: Double,
) {
    // A negative raw commission is reported as payback instead.
    fun getCommission(): Double = commission.coerceAtLeast(0.0)
    /**
     * Mirrors getCommission: a commission of -1.5 gives payback 1.5 and commission 0.0, while 2.0
     * gives payback 0.0. At most one of the two is ever non-zero.
     */
    val payback: Double get() = commission.coerceAtMost(0.0).absoluteValue

    object ImageTheme {
        const val DARK: String = "dark"
        const val LIGHT: String = "light"
    }
}
