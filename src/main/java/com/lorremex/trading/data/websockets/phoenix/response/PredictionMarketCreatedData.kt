/*
 * Gson-read payload announcing a new market: a required market id plus event link, title, strike
 * settings and open and close times, all nullable.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

data class PredictionMarketCreatedData(
    @SerializedName("market_id")
    val marketId: String,
    @SerializedName("event_id")
    val eventId: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("strike_type")
    val strikeType: String?,
    @SerializedName("floor_strike")
    val floorStrike: BigDecimal?,
    @SerializedName("cap_strike")
    val capStrike: BigDecimal?,
    @SerializedName("opens_at")
    val opensAt: Date?,
    @SerializedName("closes_at")
    val closesAt: Date?,
) : PredictionSocketEventData, PhoenixData
