package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

/**
 * The leaderboard of a tournament changed and should be read again.
 */
data class LeaderboardUpdatePhoenixEvent(
    @SerializedName("tournament_id") val tournamentId: Long,
) : PhoenixData
