package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Deal states as sent over JSON; wire names must match the JsonName values.
 */
enum class Status {
    @JsonName("open")
    OPEN,

    @JsonName("lost")
    LOST,

    @JsonName("won")
    WON,

    @JsonName("tie")
    TIE,

    @JsonName("closed")
    CLOSED
}
