package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.math.BigDecimal
import java.util.Date

/**
 * Only market_id is required. Strikes are BigDecimal, so decimal values stay exact; either strike
 * may be null.
 */
data class PredictionMarketCreatedData(
    @JsonFieldName("market_id")
    val marketId: String,
    @JsonFieldName("event_id")
    val eventId: String?,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("strike_type")
    val strikeType: String?,
    @JsonFieldName("floor_strike")
    val floorStrike: BigDecimal?,
    @JsonFieldName("cap_strike")
    val capStrike: BigDecimal?,
    @JsonFieldName("opens_at")
    val opensAt: Date?,
    @JsonFieldName("closes_at")
    val closesAt: Date?,
) : PredictionSocketEventData, PhoenixData
