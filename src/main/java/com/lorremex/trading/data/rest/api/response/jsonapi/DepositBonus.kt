package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName

/**
 * A bonus of a payment method: a deposit of at least amount earns bonus percent, up to limit.
 */
data class DepositBonus(
    @SerializedName("amount") val amount: Long,
    @SerializedName("bonus") val bonus: Long,
    @SerializedName("limit") val limit: Long? = null,
)
