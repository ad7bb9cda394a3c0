package opinion

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

/**
 * MiriRixFeed keys these by assetRic; a later one replaces the earlier.
 */
data class MiriRix(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("asset")
    val assetRic: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("call")
    val call: Int,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("put")
    val put: Int,
) : PhoenixData
