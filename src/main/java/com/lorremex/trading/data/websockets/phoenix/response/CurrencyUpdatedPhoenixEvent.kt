package com.lorremex.trading.data.websockets.phoenix.response

import com.lorremex.trading.data.types.Currency
import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Only limits and summs must be given; iso, unit and commission default to USD, a dollar sign and
 * 0.
 */
data class CurrencyUpdatedPhoenixEvent(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("iso") val iso: String = "USD",
    @Vz89vpo8YqJi1A0Ge5aKgE8f("unit") val unit: String = "\$",
    @Vz89vpo8YqJi1A0Ge5aKgE8f("limits") val limits: Map<String, Currency.Limits>,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("summs") val summs: Map<String, List<Long>>,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("commission") val commission: Int = 0
) : PhoenixData
