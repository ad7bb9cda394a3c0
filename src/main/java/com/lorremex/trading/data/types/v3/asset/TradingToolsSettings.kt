package com.lorremex.trading.data.types.v3.asset

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The standard block may be absent and then defaults to null.
 */
data class TradingToolsSettings(
    @JsonName("standard")
    val standard: Standard? = null
)
