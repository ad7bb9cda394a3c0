package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * JSON keys come from the JsonFieldName annotations; betLimits is nullable, so callers must handle
 * its absence.
 */
data class PredictionConfig(
    @field:JsonFieldName("provider_fee_factor") val providerFeeFactor: Double,
    @field:JsonFieldName("platform_fee_factor") val platformFeeFactor: Double,
    @field:JsonFieldName("bet_limits") val betLimits: PredictionBetLimit?,
    @field:JsonFieldName("predictions_available") val isPredictionsAvailable: Boolean,
)
