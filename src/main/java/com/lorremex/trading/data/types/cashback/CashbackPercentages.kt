package com.lorremex.trading.data.types.cashback

import com.google.gson.annotations.SerializedName

/**
 * Cashback percent of each status that has one.
 */
data class CashbackPercentages(
    @SerializedName("gold") val gold: Double = 0.0,
    @SerializedName("premium") val premium: Double = 0.0,
    @SerializedName("vip") val vip: Double = 0.0,
)
