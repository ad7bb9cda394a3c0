package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonName

data class ChampionshipLeaderboardItem(
    @field:JsonName("user_id") val userId: Long,
    @field:JsonName("position") val position: Long,
    @field:JsonName("score") val score: Double,
    @field:JsonName("country") val country: String?
)
