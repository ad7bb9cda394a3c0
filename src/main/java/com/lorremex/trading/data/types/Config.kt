package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * The public configuration of the platform: the trading tools that are open, the currencies and
 * the blocking of the cashier.
 */
data class Config(
    @SerializedName("trading_tools") val tradingTools: List<TradingTool> = TradingTool.tradingToolValues,
    @SerializedName("currencies") val currencies: List<Currency> = emptyList(),
    @SerializedName("blocking_settings") val blockingSettings: BlockingSettings = BlockingSettings(),
) : Response.ResponseData {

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
