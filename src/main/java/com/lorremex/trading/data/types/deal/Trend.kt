package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Deal direction: CALL pays when the rate rises, PUT when it falls.
 */
enum class Trend {
    @JsonName("call")
    CALL,

    @JsonName("put")
    PUT
}
