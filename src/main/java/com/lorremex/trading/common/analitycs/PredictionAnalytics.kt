/*
 * Sends analytics events for the predictions screens through the event sender. Banner,
 * trades-history and active-trades events carry no parameters. A buy click sends the asset, the
 * chosen direction as "yes" or "no" and the amount. A general click sends the asset and a
 * caller-supplied label for what was clicked.
 */
package com.lorremex.trading.common.analitycs

import app.dormeno.YesNo
import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName as AnalyticsEvent

class PredictionAnalytics(
    private val userEventCatcher: AnalyticsEventSender
) {
    fun trackTradesHistoryOpen() =
        userEventCatcher.trackProperty(AnalyticsEvent.FTT_PREDICTION_TRADES_TRADES_HISTORY_OPEN)

    fun trackProModeBannerShown() {
        userEventCatcher.trackProperty(AnalyticsEvent.FTT_PREDICTIONS_PRO_MODE_BANNER_SHOWN)
    }

    fun trackProModeBannerClick() {
        userEventCatcher.trackProperty(AnalyticsEvent.FTT_PREDICTIONS_PRO_MODE_BANNER_CLICK)
    }

    fun trackProModeBannerClose() {
        userEventCatcher.trackProperty(AnalyticsEvent.FTT_PREDICTIONS_PRO_MODE_BANNER_CLOSE)
    }

    fun trackPredictionBuy(assetRic: String, dormeNoOption: YesNo, amount: Long) {
        // The when is exhaustive over YesNo, so a new enum value must be mapped here before the
        // code compiles.
        val predictionDirection = when(dormeNoOption) {
            YesNo.YES -> "yes"
            YesNo.NO -> "no"
        }

        // The values mix String and Long, so this map is inferred as Map<String, Any>. The amount
        // is sent as a number, not as text.
        userEventCatcher.trackProperty(
            eventName = AnalyticsEvent.FTT_PREDICTIONS_BUY_CLICK,
            eventParams = mapOf(
                "asset_name" to assetRic,
                "prediction" to predictionDirection,
                "amount" to amount
            )
        )
    }

    /**
     * clickOn is passed on unchanged, so its values come entirely from the callers.
     */
    fun trackPredictionClick(assetRic: String, clickOn: String) {
        userEventCatcher.trackProperty(
            eventName = AnalyticsEvent.FTT_PREDICTIONS_CLICK,
            eventParams = mapOf(
                "asset_name" to assetRic,
                "click_on" to clickOn
            )
        )
    }

    /**
     * Sent without parameters, unlike the buy and click events.
     */
    fun trackActiveTradesOpen() {
        userEventCatcher.trackProperty(AnalyticsEvent.FTT_PREDICTION_TRADES_ACTIVE_TRADES_OPEN)
    }

    companion object
}
