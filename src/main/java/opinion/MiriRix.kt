package opinion

import com.google.gson.annotations.SerializedName

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

/**
 * MiriRixFeed keys these by assetRic; a later one replaces the earlier.
 */
data class MiriRix(
    @SerializedName("asset")
    val assetRic: String,
    @SerializedName("call")
    val call: Int,
    @SerializedName("put")
    val put: Int,
) : PhoenixData
