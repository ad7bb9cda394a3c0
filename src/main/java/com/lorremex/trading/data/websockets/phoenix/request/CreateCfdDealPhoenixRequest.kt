package com.lorremex.trading.data.websockets.phoenix.request

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.deal.Trend

/**
 * Opens a CFD deal: event "create" on topic "cfd_zero_spread", with the multiplier as the deal's
 * "leverage" (the field that a CFD deal comes back with) and the account type as "deal_type".
 */
class CreateCfdDealPhoenixRequest(
    val ric: String,
    trend: Trend,
    amount: Long,
    leverage: Int,
    accountType: String,
    currency: String?,
) : BaseTopicPhoenixRequest("create", "cfd_zero_spread") {

    private data class Payload(
        @SerializedName("ric") val ric: String,
        @SerializedName("trend") val trend: Trend,
        @SerializedName("amount") val amount: Long,
        @SerializedName("leverage") val leverage: Int,
        @SerializedName("deal_type") val dealType: String,
        @SerializedName("iso_currency") val currency: String?,
    )

    init {
        payload = Payload(ric, trend, amount, leverage, accountType, currency)
    }
}
