package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import com.lorremex.trading.data.types.deal.Trend
import java.util.Date

/**
 * The JSON keys keep the "entrie_" spelling. Properties can be renamed, but annotation strings
 * must match the payload keys.
 */
data class PrivoDorDealData(
    @JsonFieldName("asset_ric") val assetRic: String,
    @JsonFieldName("uuid") val uuid: String,
    @JsonFieldName("bet") val bet: Long,
    @JsonFieldName("currency_unit") val currencyUnit: String,
    @JsonFieldName("trend") val trend: Trend,
    @JsonFieldName("entrie_rate") val entrieRate: Double,
    @JsonFieldName("entrie_created_at") val entrieCreatedAt: Date,
    @JsonFieldName("expire_at") val expireAt: Date,
) : PhoenixData
