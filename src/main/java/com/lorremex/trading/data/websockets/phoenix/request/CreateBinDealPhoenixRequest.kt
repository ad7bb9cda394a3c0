package com.lorremex.trading.data.websockets.phoenix.request

import app.expiration.OptionType
import app.logo.toTradingType
import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.types.deal.Trend

/**
 * Opens a binary option deal: event "create" on topic "bo". Times are epoch seconds; the option
 * type goes by the name the assets' trading types give it ("binary", "turbo", "blitz"), the
 * account type as "deal_type" ("real", "demo", "free", "tournament").
 */
class CreateBinDealPhoenixRequest(
    val ric: String,
    trendType: Trend,
    openTime: Long,
    expirationTime: Long,
    optionType: OptionType,
    amount: Long,
    accountType: String,
    currency: String?,
    tournamentId: Long? = null,
) : BaseTopicPhoenixRequest(EVENT_CREATE, "bo") {

    private data class Payload(
        @SerializedName("ric") val ric: String,
        @SerializedName("trend") val trend: Trend,
        @SerializedName("created_at") val createdAt: Long,
        @SerializedName("expire_at") val expireAt: Long,
        @SerializedName("option_type") val optionType: String,
        @SerializedName("amount") val amount: Long,
        @SerializedName("deal_type") val dealType: String,
        @SerializedName("iso_currency") val currency: String?,
        @SerializedName("tournament_id") val tournamentId: Long?,
    )

    init {
        payload = Payload(
            ric, trendType, openTime, expirationTime, optionType.toTradingType(), amount, accountType, currency, tournamentId,
        )
    }

    companion object {
        private const val EVENT_CREATE = "create"
    }
}
