/*
 * Direction a deal bets on, read from JSON as call or put.
 */
package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName

enum class Trend {
    @SerializedName("call")
    CALL,

    @SerializedName("put")
    PUT
}
