package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * The risk-free trades a deposit earns with a coupon: how many ([limit]), each worth [amount], and
 * their total. Written because no file holds it: BonusDescriptionFactory reads these fields.
 */
data class CashierDepositRiscFreeTrades(
    @SerializedName("amount") val amount: Long,
    @SerializedName("limit") val limit: Int,
    @SerializedName("total_amount") val totalAmount: Long,
)
