/*
 * Carries a single leaderboard string that Gson reads from the "leaderboard" JSON key.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

class MarathonStartedPhoenixEvent(
    @SerializedName("leaderboard") val leaderboard: String,
) : PhoenixData
