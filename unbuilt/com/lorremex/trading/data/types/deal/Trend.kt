package com.lorremex.trading.data.types.deal

import serialization.JsonName

/**
 * Deal direction: CALL pays when the rate rises, PUT when it falls.
 */
enum class Trend {
    @JsonName("call")
    CALL,

    @JsonName("put")
    PUT
}
