package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * The public configuration of the platform: the trading tools that are open, the currencies and
 * the blocking of the cashier.
 */
data class Config(
    @SerializedName("trading_tools") val tradingTools: List<TradingTool> = TradingTool.tradingToolValues,
    @SerializedName("currencies") val currencies: Currencies = Currencies(),
    @SerializedName("blocking_settings") val blockingSettings: BlockingSettings = BlockingSettings(),
    @SerializedName("geo") val geo: String = "",
    @SerializedName("is_authorized") val isAuthorized: Boolean = false,
    @SerializedName("ws_endpoint") val wsEndpoint: String = "",
    @SerializedName("as_endpoint") val asEndpoint: String = "",
) : Response.ResponseData {

    /**
     * The currencies of the platform: [list] holds them all, [current] is the iso the user chose
     * (null before a choice) and [defaultCurrency] the iso the platform falls back to.
     */
    data class Currencies(
        @SerializedName("current") val current: String? = null,
        @SerializedName("default") val defaultCurrency: String? = null,
        @SerializedName("list") val list: List<Currency> = emptyList(),
    )

    /**
     * A trading tool; value is its key on the wire.
     */
    enum class TradingTool(val value: String) {
        @SerializedName("option") OPTION("option"),
        @SerializedName("drt") DRT("drt"),
        @SerializedName("cfd") CFD("cfd");

        companion object {
            val tradingToolValues: List<TradingTool> = entries.toList()
        }
    }

    data class BlockingSettings(
        @SerializedName("is_deposit_blocked") val isDepositBlocked: Boolean = false,
        @SerializedName("is_withdrawal_blocked") val isWithdrawalBlocked: Boolean = false,
    )
}
