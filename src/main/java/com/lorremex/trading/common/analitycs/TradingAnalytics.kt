package com.lorremex.trading.common.analitycs

import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName

/** The trading screen's events. */
class TradingAnalytics(private val userEventCatcher: AnalyticsEventSender) {

    /** An indicator added to the chart, by its title. */
    fun logIndicatorTitle(title: String) {
        userEventCatcher.trackProperty(EventName.TRADING_ENABLE_INDICATOR, mapOf("indicator_name" to title))
    }

    /** The drawing tools sheet left, the trading screen's one event of that sheet. */
    fun trackDrawingToolsClosed() {
        userEventCatcher.trackProperty(EventName.TRADING_OPEN_DRAWING_TOOLS)
    }
}
