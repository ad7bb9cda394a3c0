package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * Smallest and largest amount of one prediction order.
 */
data class PredictionBetLimit(
    @field:SerializedName("min_bet") val minBet: Long,
    @field:SerializedName("max_bet") val maxBet: Long,
)
