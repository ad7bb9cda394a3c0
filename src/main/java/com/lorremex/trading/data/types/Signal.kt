package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.deal.Trend
import java.io.Serializable
import java.util.Date

/**
 * A trading signal: a suggested direction on an asset, usable until actualBefore, for a deal that
 * expires at expireAt.
 */
data class Signal(
    @SerializedName("id")
    val id: Long,
    @SerializedName("asset_ric")
    val assetRic: String,
    @SerializedName("trend")
    val trend: Trend,
    @SerializedName("expire_at")
    val expireAt: Date,
    @SerializedName("actual_before")
    val actualBefore: Date,
) : Serializable
