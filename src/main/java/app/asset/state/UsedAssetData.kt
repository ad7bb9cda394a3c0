package app.asset.state

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Maps the JSON keys trading_tool and ric; both are non-null strings.
 */
data class UsedAssetData(
    @field:JsonFieldName("trading_tool") val tradingTool: String,
    @field:JsonFieldName("ric") val assetRic: String,
)
