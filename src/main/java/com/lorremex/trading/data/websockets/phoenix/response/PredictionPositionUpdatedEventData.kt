/*
 * Holds one prediction position update as Gson reads it from JSON, with each property filled from
 * the snake_case key named in its SerializedName.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The JSON key token fills option. Money values are whole Long numbers, while quantity is a
 * Double. closedAt and expiredAt are nullable, while openedAt is typed non-null. The class counts
 * as both a PredictionSocketEventData and a PhoenixData.
 */
data class PredictionPositionUpdatedEventData(
    @SerializedName("market_id") val marketId: String,
    @SerializedName("event_id") val eventId: String,
    @SerializedName("position_id") val positionId: String,
    @SerializedName("event_title") val eventTitle: String,
    @SerializedName("image_url") val imageUrl: String,
    @SerializedName("market_title") val marketTitle: String,
    @SerializedName("confirmed_amount") val confirmedAmount: Long,
    @SerializedName("potential_payout") val potentialPayout: Long,
    @SerializedName("realized_pnl") val realizedPnl: Long,
    @SerializedName("confirmed_qty") val confirmedQty: Double,
    @SerializedName("token") val option: String,
    @SerializedName("status") val status: String,
    @SerializedName("opened_at") val openedAt: Date,
    @SerializedName("closed_at") val closedAt: Date?,
    @SerializedName("expired_at") val expiredAt: Date?
) : PredictionSocketEventData, PhoenixData
