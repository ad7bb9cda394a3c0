package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A CFD (zero spread) deal on the wire.
 */
data class CfdDealData(
    @SerializedName("uuid") override val uuid: String,
    @SerializedName(value = "asset_ric", alternate = ["ric"]) override val assetRic: String,
    @SerializedName(value = "asset_name", alternate = ["name"]) override val assetName: String,
    @SerializedName("amount") override val amount: Long,
    @SerializedName("status") override val dealStatus: DealStatus,
    @SerializedName("deal_type") override val dealType: String,
    @SerializedName("created_at") override val createdAt: Date,
    @SerializedName("open_quote_created_at") override val openQuoteCreatedAt: Date,
    @SerializedName(value = "close_quote_created_at", alternate = ["closed_at"]) override val finishedAt: Date,
    @SerializedName("trend") val trend: Trend,
    @SerializedName("revenue") val revenue: Long = 0L,
    @SerializedName("open_bid") val openBid: Double,
    @SerializedName("open_ask") val openAsk: Double,
    @SerializedName("stop_loss_pct") val stopLossPct: Double,
    @SerializedName("take_profit_pct") val takeProfitPct: Double,
    @SerializedName("leverage") val leverage: Int,
    @SerializedName("reason") val reason: String? = null,
) : DealData
