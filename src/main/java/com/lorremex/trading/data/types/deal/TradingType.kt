package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName

/**
 * The kind of deal: a binary option, a tournament option, a CFD or a DRT (range) deal.
 */
enum class TradingType {
    @SerializedName("bin")
    BIN,

    @SerializedName("tournament")
    TOURNAMENT,

    @SerializedName("cfd")
    CFD,

    @SerializedName("drt")
    DRT,
}
