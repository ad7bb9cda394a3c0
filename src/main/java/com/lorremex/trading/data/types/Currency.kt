package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

/**
 * A currency of the user's account: its iso code, sign, deal amount limits and preset amounts by
 * deal type.
 */
data class Currency(
    @SerializedName("iso") val iso: String = "USD",
    @SerializedName("unit") val unit: String = "\$",
    @SerializedName("limits") val limits: Map<String, Limits> = emptyMap(),
    @SerializedName("summs") val summs: Map<String, List<Long>> = emptyMap(),
    @SerializedName("commission") val commission: Int = 0,
    @SerializedName("is_default") val isDefault: Boolean = false,
) : PhoenixData {

    data class Limits(
        @SerializedName("min") val min: Long,
        @SerializedName("max") val max: Long,
    )
}
