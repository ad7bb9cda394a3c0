package com.lorremex.trading.data.types.marathon

import com.google.gson.annotations.SerializedName

/**
 * One row of a marathon stage leaderboard: the trader, the trader's country and score, and the place.
 */
data class MarathonLeaderboardItem(
    @SerializedName("place") val place: Int,
    @SerializedName("user_id") val userId: String,
    @SerializedName("country_iso") val countryIso: String,
    @SerializedName("score") val score: Long,
)
