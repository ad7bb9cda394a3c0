package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName

/**
 * Deal states as sent over JSON; wire names must match the SerializedName values.
 */
enum class Status {
    @SerializedName("open")
    OPEN,

    @SerializedName("lost")
    LOST,

    @SerializedName("won")
    WON,

    @SerializedName("tie")
    TIE,

    @SerializedName("closed")
    CLOSED
}
