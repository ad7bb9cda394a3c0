/*
 * Carries one deal as PhoenixData: its asset, bet amount and currency unit, Trend direction, entry
 * rate and time, and expiry. Gson reads each value from the snake_case key in its SerializedName.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.deal.Trend
import java.util.Date

data class PrivoDorDealData(
    @SerializedName("asset_ric") val assetRic: String,
    @SerializedName("uuid") val uuid: String,
    @SerializedName("bet") val bet: Long,
    @SerializedName("currency_unit") val currencyUnit: String,
    @SerializedName("trend") val trend: Trend,
    @SerializedName("entrie_rate") val entrieRate: Double,
    @SerializedName("entrie_created_at") val entrieCreatedAt: Date,
    @SerializedName("expire_at") val expireAt: Date,
) : PhoenixData
