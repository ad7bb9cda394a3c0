package com.lorremex.trading.common.analitycs

import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName
import com.lorremex.trading.data.types.deal.BinDeal
import com.lorremex.trading.data.types.deal.Deal

/**
 * The deals' analytics events: each opened deal (demo, tournament or real) and the deals history
 * screen.
 */
class DealsAnalytics(private val userEventCatcher: AnalyticsEventSender) {

    fun trackDeal(deal: Deal) {
        val event = when {
            (deal as? BinDeal)?.tournamentId != null -> EventName.TOURNAMENTS_DEAL_CREATE
            deal.dealType == "demo" -> EventName.TRADING_DEMO_DEAL_CREATE
            else -> EventName.TRADING_DEAL_CREATE
        }
        val params = mapOf(
            "asset_name" to deal.assetName,
            "amount" to deal.amount,
            "trading_type" to deal.tradingType.name.lowercase(),
        )
        userEventCatcher.sendEvent(event, params)
    }

    /** The deals history screen was shown. */
    fun trackScreenShown() {
        userEventCatcher.sendEvent(EventName.TRADING_DEALS_HISTORY)
    }

    /** The deals history was opened again from the trading screen. */
    fun trackEvent() {
        userEventCatcher.sendEvent(EventName.TRADING_DEALS_HISTORY, mapOf("from" to "trading"))
    }
}
