package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response
import com.lorremex.trading.data.types.deal.Trend
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import java.util.Date

/**
 * A trading signal: a suggested trend on an asset, valid until actualBefore, for a deal that
 * expires at expireAt (its expiry offset is app.signals' expiryOffsetSeconds, from these two).
 */
data class Signal(
    @SerializedName("id") val id: String,
    @SerializedName(value = "asset_ric", alternate = ["ric"]) val assetRic: String,
    @SerializedName("trend") val trend: Trend,
    @SerializedName("actual_before") val actualBefore: Date,
    @SerializedName("expire_at") val expireAt: Date,
) : Response.ResponseData, PhoenixData
