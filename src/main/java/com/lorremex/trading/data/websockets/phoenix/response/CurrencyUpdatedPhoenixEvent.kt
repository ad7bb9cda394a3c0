/*
 * Gson-mapped currency update: ISO code and unit sign with defaults, limits keyed by string, lists
 * of Long sums keyed by string, and an integer commission.
 */
package com.lorremex.trading.data.websockets.phoenix.response

import com.lorremex.trading.data.types.Currency
import com.google.gson.annotations.SerializedName

data class CurrencyUpdatedPhoenixEvent(
    @SerializedName("iso") val iso: String = "USD",
    @SerializedName("unit") val unit: String = "\$",
    @SerializedName("limits") val limits: Map<String, Currency.Limits>,
    @SerializedName("summs") val summs: Map<String, List<Long>>,
    @SerializedName("commission") val commission: Int = 0
) : PhoenixData
