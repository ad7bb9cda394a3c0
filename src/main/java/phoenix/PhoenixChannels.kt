/*
 * Builds event names of the form "topic/event" for a fixed set of channel topics. Each nested
 * object extends TopicChannel with its topic string. Each of its properties joins that topic with
 * an event suffix when the object is first initialized. TopicChannel also gives every channel a
 * reply and a close event. A static helper builds a name from any topic, and the channels map
 * finds a channel object by its topic string.
 */
package phoenix

import kotlin.jvm.JvmStatic

object PhoenixChannels {
    /**
     * Each property here becomes "account/" plus its suffix; for example, balanceChanged is
     * "account/balance_changed".
     */
    object AccountChannel : TopicChannel("account") {
        val balanceChanged: String = eventName("balance_changed")
        val balanceCreated: String = eventName("balance_created")
        val bonusChanged: String = eventName("bonus_changed")
        val coupon: String = eventName("coupon")
        val payment: String = eventName("payment")
    }

    object AssetChannel : TopicChannel("asset") {
        val assetTradingSettingsChangedV2: String = eventName("asset_trading_settings_changed_v2")
        val userPersonalPaymentRateChanged: String = eventName("user_personal_payment_rate_changed")
        val privoDorDeal: String = eventName("social_trading_deal")
    }

    object AssetsChannel : TopicChannel("assets") {
        val miriRix: String = eventName("majority_opinion")
    }

    /**
     * The topic is the short string "bo", so opened resolves to "bo/opened".
     */
    object BinaryOptionsChannel : TopicChannel("bo") {
        val opened: String = eventName("opened")
        val closed: String = eventName("closed")
        val freeDeals: String = eventName("free_deals")
        val closeDealBatch: String = eventName("close_deal_batch")
    }

    object CfdZeroSpreadChannel : TopicChannel("cfd_zero_spread") {
        val canceled: String = eventName("canceled")
        val close: String = eventName("close")
        val closed: String = eventName("closed")
        val opened: String = eventName("opened")
        val dealUpdated: String = eventName("deal_updated")
    }

    /**
     * This channel has a single event of its own, "connection/reconnect_request", plus the reply
     * and close events it inherits.
     */
    object ConnectionChannel : TopicChannel("connection") {
        val reconnectRequest: String = eventName("reconnect_request")
    }

    object MarathonChannel : TopicChannel("marathon") {
        val marathonCompleted: String = eventName("marathon_completed")
        val marathonLeaderboardStarted: String = eventName("marathon_leaderboard_started")
        val marathonTraderRegistered: String = eventName("marathon_trader_registered")
        val marathonParticipationChanged: String = eventName("marathon_participation_changed")
        val marathonStageStarted: String = eventName("marathon_stage_started")
        val marathonStageCompleted: String = eventName("marathon_stage_completed")
    }

    object PredictionsChannel : TopicChannel("predictions") {
        val orderCreated: String = eventName("order_created")
        val positionUpdated: String = eventName("position_updated")
        val marketData: String = eventName("market_data")
        val marketProbabilities: String = eventName("market_probabilities")
        val eventCreated: String = eventName("event_created")
        val eventStatusChanged: String = eventName("event_status_changed")
        val eventSettled: String = eventName("event_settled")
        val eventVoided: String = eventName("event_voided")
        val marketCreated: String = eventName("market_created")
        val marketStatusChanged: String = eventName("market_status_changed")
    }

    object PromoChannel : TopicChannel("promo") {
        val zenviLiaUserProgressUpdated: String =
            eventName("traders_way_user_progress_updated")
    }

    object RangeStreamChannel : TopicChannel("range_stream") {
        val quotesRange: String = eventName("quotes_range")
    }

    object TournamentChannel : TopicChannel("tournament") {
        val updateLeaderboard: String = eventName("update_leaderboard")
        val updateTournamentPosition: String =
            eventName("update_tournament_position")
        val tournamentChanged: String = eventName("tournament_changed")
    }

    /**
     * The topic "trading_signals" differs from the object's name, so ralmeVo resolves to
     * "trading_signals/trading_signal".
     */
    object DorveMexChannel : TopicChannel("trading_signals") {
        val ralmeVo: String = eventName("trading_signal")
    }

    object UserChannel : TopicChannel("user") {
        val currencyUpdated: String = eventName("currency_updated")
        val documentVerificationStatusChanged: String =
            eventName("document_verification_status_changed")
        val ping: String = eventName("ping")
        val unauthorized: String = eventName("unauthorized")
        val userCoupon: String = eventName("user_coupon")
        val userVerificationRequested: String =
            eventName("user_verification_requested")
        val userVerified: String = eventName("user_verified")
        val benefitBalanceChanged: String = eventName("benefit_balance_changed")
        val userStatusChangedV2: String = eventName("user_status_changed_v2")
    }

    /**
     * The topic is private and is fixed at construction. It is the prefix for every name this
     * instance builds, including the ones subclasses declare.
     */
    open class TopicChannel(private val topic: String) {
        /**
         * The base class declares these events, so every channel object gets them with its own
         * prefix, such as "user/phx_reply" or "promo/phx_close". The topic constructor parameter
         * is assigned before these initializers run.
         */
        val replyEvent: String = eventName("phx_reply")
        val closeEvent: String = eventName("phx_close")

        /**
         * This is protected, so only subclasses can call it. It delegates to the static overload
         * with this instance's topic.
         */
        protected fun eventName(event: String): String {
            return eventName(topic, event)
        }

        companion object {
            @JvmStatic
            fun eventName(topic: String, event: String): String {
                return "$topic/$event"
            }
        }
    }

    /**
     * Each key equals the topic string passed to that object's constructor. A lookup by a topic
     * not listed here returns null from get. Building this map references every channel object, so
     * all of them are initialized along with PhoenixChannels.
     */
    val channels: Map<String, TopicChannel> = mapOf(
        "account" to AccountChannel,
        "asset" to AssetChannel,
        "assets" to AssetsChannel,
        "bo" to BinaryOptionsChannel,
        "cfd_zero_spread" to CfdZeroSpreadChannel,
        "connection" to ConnectionChannel,
        "marathon" to MarathonChannel,
        "predictions" to PredictionsChannel,
        "promo" to PromoChannel,
        "range_stream" to RangeStreamChannel,
        "tournament" to TournamentChannel,
        "trading_signals" to DorveMexChannel,
        "user" to UserChannel
    )
}
