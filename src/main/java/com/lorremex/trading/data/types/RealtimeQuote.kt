package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One quote of an asset from the quotes socket: its rate at createdAt, with the number of
 * decimal places the asset is quoted with.
 */
data class RealtimeQuote(
    @SerializedName(value = "ric", alternate = ["asset"]) val ric: String,
    @SerializedName("rate") val rate: Double,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("precision") val precision: Int = 0,
) {
    /**
     * Orders two quotes by their time.
     */
    fun compareByTime(other: RealtimeQuote): Int = createdAt.compareTo(other.createdAt)
}
