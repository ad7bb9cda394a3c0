package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Non-nullable Boolean, so callers never handle a missing value here.
 */
data class BoConfig(
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("trading_enabled")
    val isTradingEnabled: Boolean
)
