package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * JSON keys come from the SerializedName annotations; betLimits is nullable, so callers must handle
 * its absence.
 */
data class PredictionConfig(
    @field:SerializedName("provider_fee_factor") val providerFeeFactor: Double,
    @field:SerializedName("platform_fee_factor") val platformFeeFactor: Double,
    @field:SerializedName("bet_limits") val betLimits: PredictionBetLimit?,
    @field:SerializedName("predictions_available") val isPredictionsAvailable: Boolean,
)
