package com.lorremex.trading.modules.market.history.ui.item

import app.compose.ext.Identifiable
import app.markethistory.MarketHistoryFilter

/** One row of the coin history: what kind of change, by how much, when. */
data class MarketHistoryListItemVO(
    override val id: String,
    val type: MarketHistoryType,
    val changeText: String,
    val time: String,
    val dateLabel: String,
) : Identifiable

/** The kind of a balance change, by the backend's type (the history filters' API values). */
enum class MarketHistoryType(val filter: MarketHistoryFilter) {
    EARNED(MarketHistoryFilter.EARNED),
    PURCHASED(MarketHistoryFilter.PURCHASED),
    EXPIRED(MarketHistoryFilter.EXPIRED),
    REDEEMED(MarketHistoryFilter.REDEEMED),
    REWARD(MarketHistoryFilter.REWARD);

    companion object {
        private val byType = mapOf("DEAL" to EARNED, "BUY" to PURCHASED, "INACTIVE_FEE" to EXPIRED, "REFUND" to REDEEMED, "REWARD" to REWARD)

        /** An unknown type counts as a reward. */
        fun fromType(type: String): MarketHistoryType = byType[type.uppercase()] ?: REWARD
    }
}

/** The sign put before a credited amount. */
object MarketHistoryTypeSign {
    fun sign(type: MarketHistoryType): String = "+"
}
