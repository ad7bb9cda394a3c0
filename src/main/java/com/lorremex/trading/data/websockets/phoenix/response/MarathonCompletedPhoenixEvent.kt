package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

/**
 * The marathon with this leaderboard came to its end.
 */
data class MarathonCompletedPhoenixEvent(
    @SerializedName("leaderboard") val leaderboard: String,
) : MarathonEventData, PhoenixData
