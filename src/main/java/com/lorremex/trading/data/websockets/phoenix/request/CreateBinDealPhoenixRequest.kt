package com.lorremex.trading.data.websockets.phoenix.request

import app.expiration.OptionType
import app.logo.toTradingType
import com.google.gson.annotations.SerializedName as JsonFieldName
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
        @JsonFieldName("ric") val ric: String,
        @JsonFieldName("trend") val trend: Trend,
        @JsonFieldName("created_at") val createdAt: Long,
        @JsonFieldName("expire_at") val expireAt: Long,
        @JsonFieldName("option_type") val optionType: String,
        @JsonFieldName("amount") val amount: Long,
        @JsonFieldName("deal_type") val dealType: String,
        @JsonFieldName("iso_currency") val currency: String?,
        @JsonFieldName("tournament_id") val tournamentId: Long?,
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
