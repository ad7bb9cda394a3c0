package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Payload of a prediction position update, typed as both PredictionSocketEventData and
 * PhoenixData. The JSON key "token" fills `option`; only `closedAt` and `expiredAt` are nullable.
 */
data class PredictionPositionUpdatedEventData(
    @JsonFieldName("market_id") val marketId: String,
    @JsonFieldName("event_id") val eventId: String,
    @JsonFieldName("position_id") val positionId: String,
    @JsonFieldName("event_title") val eventTitle: String,
    @JsonFieldName("image_url") val imageUrl: String,
    @JsonFieldName("market_title") val marketTitle: String,
    @JsonFieldName("confirmed_amount") val confirmedAmount: Long,
    @JsonFieldName("potential_payout") val potentialPayout: Long,
    @JsonFieldName("realized_pnl") val realizedPnl: Long,
    @JsonFieldName("confirmed_qty") val confirmedQty: Double,
    @JsonFieldName("token") val option: String,
    @JsonFieldName("status") val status: String,
    @JsonFieldName("opened_at") val openedAt: Date,
    @JsonFieldName("closed_at") val closedAt: Date?,
    @JsonFieldName("expired_at") val expiredAt: Date?
) : PredictionSocketEventData, PhoenixData
