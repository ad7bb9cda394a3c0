package com.lorremex.trading.common.analitycs

import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName

/** The trading screen's events. */
class TradingAnalytics(private val userEventCatcher: AnalyticsEventSender) {

    /** An indicator added to the chart, by its title. */
    fun logIndicatorTitle(title: String) {
        userEventCatcher.trackProperty(EventName.TRADING_ENABLE_INDICATOR, mapOf("indicator_name" to title))
    }

    /** The account switched to, with the tournament's id for a tournament account (parameter names a guess). */
    fun logAccountTypeChange(accountType: String, tournamentId: Long?) {
        userEventCatcher.send(EventName.TRADING_ACCOUNT_CHANGE, mapOf("account_type" to accountType, "tournament_id" to tournamentId))
    }

    /** The trade panel's history button, which opens the trades list. */
    fun trackFullscreenOpened() {
        userEventCatcher.sendEvent(EventName.LANTEREL_TRADES_CLICK)
    }

    /** The drawing tools sheet left, the trading screen's one event of that sheet. */
    fun trackDrawingToolsClosed() {
        userEventCatcher.trackProperty(EventName.TRADING_OPEN_DRAWING_TOOLS)
    }
}
