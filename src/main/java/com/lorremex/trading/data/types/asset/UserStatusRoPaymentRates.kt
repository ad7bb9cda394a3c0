package com.lorremex.trading.data.types.asset

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The DRT (range option) payment rate that one user status gets on an asset.
 */
data class UserStatusRoPaymentRates(
    @SerializedName("payment_rate_range")
    val paymentRateRange: Int,
) : Serializable
