/*
 * Holds an asset's standard settings, null when JSON omits them.
 */
package com.lorremex.trading.data.types.v3.asset

import com.google.gson.annotations.SerializedName

data class TradingToolsSettings(
    @SerializedName("standard")
    val standard: Standard? = null
)
