package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * One change of the market (benefit coins) balance: when, of what type and by how much.
 */
data class MarketBalanceHistory(
    @SerializedName("id") val id: String,
    @SerializedName("date") val date: Date,
    @SerializedName("type") val type: String,
    @SerializedName("change") val change: Long,
) {
    object Type {
        /** The types the history shows: the filters' API values. */
        val AVAILABLE_TYPES = setOf("DEAL", "INACTIVE_FEE", "BUY", "REFUND", "REWARD")
    }
}
