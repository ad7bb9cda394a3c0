/*
 * Same shape as the started event: one leaderboard string read from the "leaderboard" key.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.google.gson.annotations.SerializedName

class MarathonTraderRegisteredPhoenixEvent(
    @SerializedName("leaderboard") val leaderboard: String,
) : PhoenixData
