/*
 * Describes one payment method read from JSON and splits the signed raw commission into two
 * non-negative views: a commission and a payback.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName
import kotlin.math.absoluteValue

data class PaymentMethod(
    @SerializedName("id")
    val id: Long,
    @SerializedName("label")
    val label: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("payment_system")
    val paymentSystem: String,
    @SerializedName("icons")
    val icons: Map<String, String>,
    @SerializedName("maintenance")
    val isInMaintenance: Boolean,
    @SerializedName("commission")
    private val commission: Double,
) {
    // A negative raw commission is reported as payback instead.
    fun getCommission(): Double = commission.coerceAtLeast(0.0)
    /**
     * This mirrors getCommission. A raw value of -1.5 gives payback 1.5 and commission 0.0, and a
     * raw 2.0 gives payback 0.0 and commission 2.0.
     */
    val payback: Double get() = commission.coerceAtMost(0.0).absoluteValue

    object ImageTheme {
        const val DARK: String = "dark"
        const val LIGHT: String = "light"
    }
}
