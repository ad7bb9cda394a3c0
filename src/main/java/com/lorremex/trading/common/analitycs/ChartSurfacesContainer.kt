/*
 * Turns prediction-screen actions into named analytics events and hands each one to the injected
 * tracker, together with a string-keyed parameter map. Every public method builds its map inline
 * and makes a single trackEvent call. The only shared step is converting a YES/NO option into a
 * lowercase token string. The class holds no state beyond the tracker, so its methods can be
 * called in any order. The nested provider defers construction: it keeps a Provider of the tracker
 * and builds a container when invoked.
 */
package com.lorremex.trading.common.analitycs

import com.lorremex.trading.common.analitycs.AnalyticsEventSender as AnalyticsEventTracker
import com.lorremex.trading.common.analitycs.AnalyticsEventSender.EventName as AnalyticsEvent
import com.lorremex.trading.data.types.ObmeRa
import app.core.functional.Provider
import app.core.functional.ProviderContracts

class ChartSurfacesContainer(
    private val userEventCatcher: AnalyticsEventTracker
) {

    companion object

    /**
     * The when is used as an expression, so it must stay exhaustive, and any new option fails to
     * compile here until it is given a token. YES gives "yes" and NO gives "no".
     */
    private fun optionToken(option: ObmeRa.PredictionPosition.Option): String = when (option) {
        ObmeRa.PredictionPosition.Option.YES -> "yes"
        ObmeRa.PredictionPosition.Option.NO -> "no"
    }

    fun trackActivityHistoryOpen() {
        userEventCatcher.trackEvent(AnalyticsEvent.PREDICTIONS_ACTIVITY_HISTORY_OPEN)
    }

    fun trackChooseShown() {
        userEventCatcher.trackEvent(AnalyticsEvent.PREDICTIONS_PREDICTION_CHOOSE_SHOWN)
    }

    /**
     * The option reaches the map already converted, so a NO tap on market m1 of event e1 from
     * "feed" sends token "no" with those two ids and from "feed".
     */
    fun trackTokenClick(
        eventId: String,
        marketId: String,
        option: ObmeRa.PredictionPosition.Option,
        from: String
    ) {
        userEventCatcher.trackEvent(
            event = AnalyticsEvent.PREDICTIONS_TOKEN_CLICK,
            params = mapOf(
                "prediction_event_id" to eventId,
                "market_id" to marketId,
                "token" to optionToken(option),
                "from" to from
            )
        )
    }

    /**
     * The amount goes into the map as a Long, while trackSellClick sends its quantity as a Double.
     * Each value is passed through unchanged alongside the String ids.
     */
    fun trackBuyClick(
        eventId: String,
        marketId: String,
        option: ObmeRa.PredictionPosition.Option,
        amount: Long,
        from: String
    ) {
        userEventCatcher.trackEvent(
            event = AnalyticsEvent.PREDICTIONS_BOTTOMSHEET_BUY_CLICK,
            params = mapOf(
                "prediction_event_id" to eventId,
                "market_id" to marketId,
                "token" to optionToken(option),
                "amount" to amount,
                "from" to from
            )
        )
    }

    /**
     * This is the only event that carries the event id, the market id and the position id
     * together.
     */
    fun trackHistoryDetailsOpen(
        eventId: String,
        marketId: String,
        positionId: String,
        from: String
    ) {
        userEventCatcher.trackEvent(
            event = AnalyticsEvent.PREDICTIONS_HISTORY_DETAILS_OPEN,
            params = mapOf(
                "prediction_event_id" to eventId,
                "market_id" to marketId,
                "position_id" to positionId,
                "from" to from
            )
        )
    }

    fun trackActiveListOpen() {
        userEventCatcher.trackEvent(AnalyticsEvent.PREDICTIONS_ACTIVITY_ACTIVE_PREDICTIONS_OPEN)
    }

    fun trackPredictionPageOpen(
        eventId: String,
        marketId: String,
        from: String
    ) {
        userEventCatcher.trackEvent(
            event = AnalyticsEvent.PREDICTIONS_PREDICTION_PAGE_OPEN,
            params = mapOf(
                "prediction_event_id" to eventId,
                "market_id" to marketId,
                "from" to from
            )
        )
    }

    /**
     * Unlike the other page events, the offer switch sends no "from" key, only the two ids.
     */
    fun trackOfferSwitch(
        eventId: String,
        marketId: String
    ) {
        userEventCatcher.trackEvent(
            event = AnalyticsEvent.PREDICTIONS_PREDICTION_PAGE_OFFER_SWITCH,
            params = mapOf(
                "prediction_event_id" to eventId,
                "market_id" to marketId
            )
        )
    }

    fun trackInfoClick() {
        userEventCatcher.trackEvent(AnalyticsEvent.PREDICTIONS_INFO_CLICK)
    }

    /**
     * The position is identified only by position_id, with no event or market id.
     */
    fun trackSellClick(
        positionId: String,
        quantity: Double,
        from: String
    ) {
        userEventCatcher.trackEvent(
            event = AnalyticsEvent.PREDICTIONS_BOTTOMSHEET_SELL_CLICK,
            params = mapOf(
                "position_id" to positionId,
                "quantity" to quantity,
                "from" to from
            )
        )
    }

    fun trackActiveDetailsOpen(
        eventId: String,
        marketId: String,
        from: String
    ) {
        userEventCatcher.trackEvent(
            event = AnalyticsEvent.PREDICTIONS_ACTIVE_DETAILS_OPEN,
            params = mapOf(
                "prediction_event_id" to eventId,
                "market_id" to marketId,
                "from" to from
            )
        )
    }

    /**
     * The provider wraps a Provider of the tracker rather than the tracker itself, so the tracker
     * is not resolved until the container is requested.
     */
    class PredictionAnalyticsProvider private constructor(
        private val source: Provider<AnalyticsEventTracker>
    ) : ProviderContracts.Provider<ChartSurfacesContainer> {

        companion object {
            @JvmStatic
            fun create(userEventCatcher: AnalyticsEventTracker): ChartSurfacesContainer {
                return ChartSurfacesContainer(userEventCatcher)
            }

            @JvmStatic
            fun createProvider(
                userEventCatcher: Provider<AnalyticsEventTracker>
            ): ProviderContracts.Provider<ChartSurfacesContainer> {
                // The constructor is private, so createProvider is the way to build this provider
                // outside the class.
                return PredictionAnalyticsProvider(userEventCatcher)
            }
        }

        /**
         * The tracker is pulled from source on each call, and create builds a new
         * ChartSurfacesContainer each time rather than returning a cached one.
         */
        override fun invoke(): ChartSurfacesContainer {
            return create(source.invoke())
        }
    }
}
