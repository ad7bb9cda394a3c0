/*
 * Gson-mapped response data that wraps the championship leaderboard entries under the "items" key.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response

import com.google.gson.annotations.SerializedName

data class ChampionshipLeaderboard(
    @field:SerializedName("items") val items: List<ChampionshipLeaderboardItem>
): Response.ResponseData
