package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.deal.bin.OptionType
import java.util.Date

/**
 * A binary-options deal on the wire. A deal with a radius, an asset id and a range start is a DRT
 * deal; one with a trend and an option type is a binary (or tournament) deal.
 */
data class BoDealData(
    @SerializedName("uuid") override val uuid: String,
    @SerializedName(value = "asset_ric", alternate = ["ric"]) override val assetRic: String,
    @SerializedName(value = "asset_name", alternate = ["name"]) override val assetName: String,
    @SerializedName("amount") override val amount: Long,
    @SerializedName("status") override val dealStatus: DealStatus,
    @SerializedName("deal_type") override val dealType: String,
    @SerializedName("created_at") override val createdAt: Date,
    @SerializedName("open_quote_created_at") override val openQuoteCreatedAt: Date,
    @SerializedName(value = "close_quote_created_at", alternate = ["finished_at"]) override val finishedAt: Date,
    @SerializedName("id") val id: String,
    @SerializedName("open_rate") val openRate: Double,
    @SerializedName("close_rate") val closeRate: Double? = null,
    @SerializedName("payment") val payment: Long,
    @SerializedName("payment_rate") val paymentRate: Long,
    @SerializedName("win") val win: Long = 0L,
    @SerializedName("trend") val trend: Trend? = null,
    @SerializedName("option_type") val optionType: OptionType? = null,
    @SerializedName("tournament_id") val tournamentId: Long? = null,
    @SerializedName("radius") val radius: Double? = null,
    @SerializedName("asset_id") val assetId: Long? = null,
    @SerializedName("range_started_at") val rangeStartedAt: Date? = null,
) : DealData
