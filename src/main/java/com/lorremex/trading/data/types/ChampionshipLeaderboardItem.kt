/*
 * Gson-mapped leaderboard entry, where country is the only field declared nullable.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class ChampionshipLeaderboardItem(
    @field:SerializedName("user_id") val userId: Long,
    @field:SerializedName("position") val position: Long,
    @field:SerializedName("score") val score: Double,
    @field:SerializedName("country") val country: String?
)
