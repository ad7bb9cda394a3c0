/*
 * Gson-mapped pair of trading tool and ric, under JSON keys trading_tool and ric.
 */
package app.asset.state

import com.google.gson.annotations.SerializedName

data class UsedAssetData(
    @field:SerializedName("trading_tool") val tradingTool: String,
    @field:SerializedName("ric") val assetRic: String,
)
