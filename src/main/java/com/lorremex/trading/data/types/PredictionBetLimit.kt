package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The smallest and largest stake of one prediction, in the account's minor units.
 */
data class PredictionBetLimit(
    @field:JsonFieldName("min_bet") val minBet: Long,
    @field:JsonFieldName("max_bet") val maxBet: Long,
)
