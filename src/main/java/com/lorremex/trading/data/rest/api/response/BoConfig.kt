/*
 * Gson model that maps the JSON flag trading_enabled onto the isTradingEnabled property.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class BoConfig(
    @field:SerializedName("trading_enabled")
    val isTradingEnabled: Boolean
)
