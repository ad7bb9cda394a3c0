/*
 * Sends market screen events through AnalyticsEventSender. Each event is built as a parameter map
 * that withProject extends with the brand name under project before the single track call. Type
 * and level strings, and the history filter name, are lowercased so values match regardless of the
 * caller's casing. Null balance or level values stay in the map as null entries.
 */
package com.lorremex.trading.common.analitycs

import app.markethistory.MarketHistoryFilter

class MarketAnalytics(
        private val brandName: String,
        private val userEventCatcher: AnalyticsEventSender
) {

    // Appends the brand name as the "project" parameter after the event's own parameters.
    private fun Map<String, Any?>.withProject(): Map<String, Any?> {
        return this.plus("project" to brandName)
    }

    /**
     * balance is nullable and is sent as a null value when unknown rather than dropped.
     */
    fun open(balance: Long?) {
        mapOf("balance" to balance)
                .withProject()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.MARKET_OPEN, it) }
    }

    fun infoClick() {
        mapOf<String, Any?>()
                .withProject()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.MARKET_INFO_CLICK, it) }
    }

    fun historyClick() {
        mapOf<String, Any?>()
                .withProject()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.MARKET_HISTORY_CLICK, it) }
    }

    /**
     * For example, type "Gold" and level null give type=gold and level=null, plus project.
     */
    fun benefitInfoClick(benefit: String, type: String, level: String?) {
        mapOf(
                "benefit" to benefit,
                "type" to type.lowercase(),
                "level" to level?.lowercase()
        )
                .withProject()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.MARKET_BENEFIT_INFO_CLICK, it) }
    }

    fun benefitPurchaseClick(benefit: String, price: Long, balance: Long?, type: String, level: String?) {
        mapOf(
                "benefit" to benefit,
                "price" to price,
                "balance" to balance,
                "type" to type.lowercase(),
                "level" to level?.lowercase()
        )
                .withProject()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.MARKET_BENEFIT_PURCHASE_CLICK, it) }
    }

    /**
     * Sends the filter's enum constant name in lowercase as value.
     */
    fun applyFilter(value: MarketHistoryFilter) {
        mapOf(
                "value" to value.name.lowercase(),
        )
                .withProject()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.MARKET_FILTER_APPLY, it) }
    }

    /**
     * Uses the same parameter shape as benefitInfoClick but reports a strategy download.
     */
    fun strategyDownload(benefit: String, type: String, level: String?) {
        mapOf(
                "benefit" to benefit,
                "type" to type.lowercase(),
                "level" to level?.lowercase()
        )
                .withProject()
                .let { userEventCatcher.track(AnalyticsEventSender.EventName.MARKET_MARKET_STRATEGY_DOWNLOAD, it) }
    }

    companion object
}
