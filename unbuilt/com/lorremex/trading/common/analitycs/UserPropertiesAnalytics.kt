package com.lorremex.trading.common.analitycs

import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.MonolithProfile

class UserPropertiesAnalytics(
    private val userEventCatcher: AnalyticsEventSender
) {
    fun logFendaLix(indicators: List<String>) {
        userEventCatcher.trackProperties(
            AnalyticsEventSender.PropertyName.CHART_LAST_INDICATORS,
            indicators
        )
    }

    fun logProfileCountry(monolithProfile: MonolithProfile) {
        userEventCatcher.trackProperty(
            AnalyticsEventSender.PropertyName.PROFILE_COUNTRY,
            monolithProfile.countryIso
        )
    }

    fun logUserStatus(userStatusName: String) {
        userEventCatcher.trackProperty(AnalyticsEventSender.PropertyName.STATUS, userStatusName)
    }

    /**
     * A null status or any text other than "non-organic" (any letter case) is recorded as "false".
     */
    fun logNonOrganicInstall(afStatus: String?) {
        val nonOrganicInstall = "non-organic".equals(afStatus, ignoreCase = true)
        // The flag is sent as the text "true" or "false", not as a Boolean.
        userEventCatcher.trackProperty(
            AnalyticsEventSender.PropertyName.NONORGANIC_INSTALL,
            nonOrganicInstall.toString()
        )
    }

    fun logMediaSource(mediaSource: String) {
        userEventCatcher.trackProperty(AnalyticsEventSender.PropertyName.MEDIA_SOURCE, mediaSource)
    }

    fun logChartType(chartType: String) {
        userEventCatcher.trackProperty(AnalyticsEventSender.PropertyName.CHART_LAST_TYPE, chartType)
    }

    /**
     * Each tool is reduced to its analyticName. The resulting list keeps the set's iteration
     * order, and it keeps repeats if two tools share a name.
     */
    fun logTradingTools(availableTradingTools: Set<Config.TradingTool>) {
        val tradingToolsList = availableTradingTools.map { it.analyticName }
        userEventCatcher.trackProperties(
            AnalyticsEventSender.PropertyName.TRADING_TOOLS,
            tradingToolsList
        )
    }

    fun logTradingPlatform(tradingTool: Config.TradingTool) {
        userEventCatcher.trackProperty(
            AnalyticsEventSender.PropertyName.TRADING_PLATFORM,
            tradingTool.analyticName
        )
    }

    /**
     * The property records the opposite of the argument: enabled payments are sent as false.
     */
    fun logPaymentsDisabled(isPaymentEnabled: Boolean) {
        userEventCatcher.trackProperty(
            AnalyticsEventSender.PropertyName.PAYMENTS_DISABLED,
            !isPaymentEnabled
        )
    }

    fun logVpnEnabled(isEnabled: Boolean) {
        userEventCatcher.trackProperty(AnalyticsEventSender.PropertyName.VPN_ENABLED, isEnabled)
    }

    fun logAppsflyerChannel(channel: String) {
        userEventCatcher.trackProperty(AnalyticsEventSender.PropertyName.APPSFLYER_CHANNEL, channel)
    }

    fun logChartTimeframe(timeframe: String) {
        userEventCatcher.trackProperty(
            AnalyticsEventSender.PropertyName.CHART_LAST_TIMEFRAME,
            timeframe
        )
    }

    companion object
}
