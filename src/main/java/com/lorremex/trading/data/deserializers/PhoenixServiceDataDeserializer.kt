/*
 * Turns one Phoenix-style websocket frame, a JSON object with topic, ref, event and payload
 * fields, into a BasePhoenixResponse for Gson. The topic is cut at its first colon, then joined
 * with the event name through TopicChannel.eventName to form the key into a static table of
 * payload classes. When the key is found, the payload is deserialized through the Gson context
 * into that class; otherwise the response carries EmptyPhoenixData. The table is built once in the
 * companion object and is only read afterwards, so deserialize keeps no per-call state between
 * frames.
 */
package com.lorremex.trading.data.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.lorremex.trading.data.types.Account
import com.lorremex.trading.data.types.Bonus
import com.lorremex.trading.data.types.Currency
import com.lorremex.trading.data.types.RiskFreeTrades
import com.lorremex.trading.data.types.Signal
import com.lorremex.trading.data.types.TournamentParticipant
import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.data.types.asset.PersonalPaymentRateEventData
import com.lorremex.trading.data.types.deal.BoDealData
import com.lorremex.trading.data.types.deal.CfdDealData
import com.lorremex.trading.data.websockets.phoenix.request.CanceledCfdDeal
import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse
import com.lorremex.trading.data.websockets.phoenix.response.BaseReplyPayload
import com.lorremex.trading.data.websockets.phoenix.response.CloseDealBatchData
import com.lorremex.trading.data.websockets.phoenix.response.CouponPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.DocVerificationChangedStatusEvent
import com.lorremex.trading.data.websockets.phoenix.response.DrtRadius
import com.lorremex.trading.data.websockets.phoenix.response.EmptyPhoenixData
import com.lorremex.trading.data.websockets.phoenix.response.LeaderboardUpdatePhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.MarathonCompletedPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.MarathonParticipationEventData
import com.lorremex.trading.data.websockets.phoenix.response.MarathonStageAdditionalInfoEventData
import com.lorremex.trading.data.websockets.phoenix.response.MarathonStartedPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.MarathonTraderRegisteredPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.MarketBalanceData
import com.lorremex.trading.data.websockets.phoenix.response.PaymentPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionEventCreatedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionEventSettledData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionEventStatusChangedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionEventVoidedEventData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketCreatedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketDataEventData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketProbabilitiesEventData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionMarketStatusChangedData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionOrderCreatedEventData
import com.lorremex.trading.data.websockets.phoenix.response.PredictionPositionUpdatedEventData
import com.lorremex.trading.data.websockets.phoenix.response.PrivoDorDealData
import com.lorremex.trading.data.websockets.phoenix.response.TournamentChangedPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.ZenviLiaProgressUpdatedEventData
import com.lorremex.trading.data.websockets.phoenix.response.UserCouponPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.UserStatusData
import phoenix.PhoenixChannels.AssetChannel
import phoenix.PhoenixChannels.AssetsChannel
import phoenix.PhoenixChannels.AccountChannel
import phoenix.PhoenixChannels.BinaryOptionsChannel
import phoenix.PhoenixChannels.CfdZeroSpreadChannel
import phoenix.PhoenixChannels.ConnectionChannel
import phoenix.PhoenixChannels.MarathonChannel
import phoenix.PhoenixChannels.PredictionsChannel
import phoenix.PhoenixChannels.PromoChannel
import phoenix.PhoenixChannels.RangeStreamChannel
import phoenix.PhoenixChannels.TopicChannel
import phoenix.PhoenixChannels
import phoenix.PhoenixChannels.TournamentChannel
import phoenix.PhoenixChannels.DorveMexChannel
import phoenix.PhoenixChannels.UserChannel
import opinion.MiriRix
import java.lang.reflect.Type

/**
 * Gson calls deserialize once for each frame parsed as BasePhoenixResponse. The result is either
 * null or a response whose data matches the table entry for the frame's topic and event.
 */
class PhoenixServiceDataDeserializer : JsonDeserializer<BasePhoenixResponse> {

    /**
     * Holds the lookup table and the frame field names shared by every call to deserialize.
     */
    companion object {
        /**
         * Keys must have the same form TopicChannel.eventName produces in deserialize, or the
         * lookup misses and the payload is replaced by EmptyPhoenixData. Several events share one
         * class, such as the opened, closed and dealUpdated CFD events that all map to
         * CfdDealData. The map is mutable while it is built but exposed as a read-only Map.
         */
        private val EVENT_TO_STRUCT: Map<String, Class<out PhoenixData>> =
            mutableMapOf<String, Class<out PhoenixData>>(
                AccountChannel.balanceChanged to Account::class.java,
                AccountChannel.balanceCreated to Account::class.java,
                AccountChannel.bonusChanged to Bonus::class.java,
                AccountChannel.coupon to CouponPhoenixEvent::class.java,
                AccountChannel.payment to PaymentPhoenixEvent::class.java,
                AssetChannel.assetTradingSettingsChangedV2 to AssetData::class.java,
                AssetChannel.userPersonalPaymentRateChanged to PersonalPaymentRateEventData::class.java,
                AssetChannel.privoDorDeal to PrivoDorDealData::class.java,
                AssetsChannel.miriRix to MiriRix::class.java,
                BinaryOptionsChannel.closeDealBatch to CloseDealBatchData::class.java,
                BinaryOptionsChannel.opened to BoDealData::class.java,
                BinaryOptionsChannel.closed to CloseDealBatchData::class.java,
                BinaryOptionsChannel.freeDeals to RiskFreeTrades::class.java,
                CfdZeroSpreadChannel.canceled to CanceledCfdDeal::class.java,
                CfdZeroSpreadChannel.closed to CfdDealData::class.java,
                CfdZeroSpreadChannel.opened to CfdDealData::class.java,
                CfdZeroSpreadChannel.dealUpdated to CfdDealData::class.java,
                ConnectionChannel.reconnectRequest to EmptyPhoenixData::class.java,
                MarathonChannel.marathonCompleted to MarathonCompletedPhoenixEvent::class.java,
                MarathonChannel.marathonLeaderboardStarted to MarathonStartedPhoenixEvent::class.java,
                MarathonChannel.marathonTraderRegistered to MarathonTraderRegisteredPhoenixEvent::class.java,
                MarathonChannel.marathonParticipationChanged to MarathonParticipationEventData::class.java,
                MarathonChannel.marathonStageStarted to MarathonStageAdditionalInfoEventData::class.java,
                MarathonChannel.marathonStageCompleted to MarathonStageAdditionalInfoEventData::class.java,
                PredictionsChannel.orderCreated to PredictionOrderCreatedEventData::class.java,
                PredictionsChannel.positionUpdated to PredictionPositionUpdatedEventData::class.java,
                PredictionsChannel.marketData to PredictionMarketDataEventData::class.java,
                PredictionsChannel.marketProbabilities to PredictionMarketProbabilitiesEventData::class.java,
                PredictionsChannel.eventCreated to PredictionEventCreatedData::class.java,
                PredictionsChannel.eventStatusChanged to PredictionEventStatusChangedData::class.java,
                PredictionsChannel.eventSettled to PredictionEventSettledData::class.java,
                PredictionsChannel.eventVoided to PredictionEventVoidedEventData::class.java,
                PredictionsChannel.marketCreated to PredictionMarketCreatedData::class.java,
                PredictionsChannel.marketStatusChanged to PredictionMarketStatusChangedData::class.java,
                PromoChannel.zenviLiaUserProgressUpdated to ZenviLiaProgressUpdatedEventData::class.java,
                TournamentChannel.updateLeaderboard to LeaderboardUpdatePhoenixEvent::class.java,
                TournamentChannel.updateTournamentPosition to TournamentParticipant::class.java,
                TournamentChannel.tournamentChanged to TournamentChangedPhoenixEvent::class.java,
                UserChannel.currencyUpdated to Currency::class.java,
                UserChannel.documentVerificationStatusChanged to DocVerificationChangedStatusEvent::class.java,
                UserChannel.userCoupon to UserCouponPhoenixEvent::class.java,
                UserChannel.userVerificationRequested to EmptyPhoenixData::class.java,
                UserChannel.userVerified to EmptyPhoenixData::class.java,
                UserChannel.userStatusChangedV2 to UserStatusData::class.java,
                UserChannel.benefitBalanceChanged to MarketBalanceData::class.java,
                DorveMexChannel.ralmeVo to Signal::class.java,
                RangeStreamChannel.quotesRange to DrtRadius::class.java,
            ).apply {
                // Reply and close events of every known topic carry a generic reply payload.
                PhoenixChannels.channels.forEach { (_, descriptor) ->
                    put(descriptor.replyEvent, BaseReplyPayload::class.java)
                    // These puts run after the explicit pairs are inserted, so a reply or close
                    // key equal to an explicit key replaces that mapping with BaseReplyPayload. If
                    // a channel's reply and close events share a name, they end up as a single
                    // entry.
                    put(descriptor.closeEvent, BaseReplyPayload::class.java)
                }
            }

        /**
         * Names of the four top-level fields read from every frame.
         */
        private const val EVENT_FIELD = "event"
        private const val REF_FIELD = "ref"
        private const val TOPIC_FIELD = "topic"
        private const val PAYLOAD_FIELD = "payload"
        /**
         * Only the text before the first ':' counts as the topic, so a frame on "asset:123" is
         * looked up and returned as "asset". A topic with no ':' is kept whole.
         */
        private const val SUB_TOPIC_DELIMITER = ':'
    }

    /**
     * Returns null rather than throwing when the element is not a JSON object. The typeOfT
     * argument plays no part in choosing the payload class; only the topic and event do.
     */
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): BasePhoenixResponse? {
        // A JSON null, array or primitive cannot hold the frame fields, so the caller gets no
        // response for it.
        if (json.isJsonNull || !json.isJsonObject) {
            return null
        }

        // From here on the frame must hold string topic and event fields, because both are read
        // with asString.
        val jsonObject: JsonObject = json.asJsonObject
        // The trimmed topic is what the response carries, not the full topic string from the
        // frame.
        val topic = jsonObject.get(TOPIC_FIELD)
            .asString
            ?.substringBefore(SUB_TOPIC_DELIMITER)
            ?: return null

        // Ref is optional; a frame with no ref field or a JSON null ref yields a response whose
        // ref is null.
        val refFieldValue = jsonObject.get(REF_FIELD)
        val ref: Long? = if (refFieldValue != null && !refFieldValue.isJsonNull) {
            // Uses Gson's asLong, which accepts a JSON number and also a numeric string, so "ref":
            // "7" gives 7.
            refFieldValue.asLong
        } else null

        // The event name is used both in the lookup key and, unchanged, in the returned response.
        val event = jsonObject.get(EVENT_FIELD).asString
        // Payload type is looked up by the combined topic and event key.
        val eventKey = TopicChannel.eventName(topic, event!!)
        // A null result means the topic and event pair has no registered payload class.
        val dataClass = EVENT_TO_STRUCT[eventKey]
        // Exactly one of two outcomes: a typed payload from the table, or the empty marker.
        val data: PhoenixData = if (dataClass != null) {
            // Delegates to the Gson context, so the payload classes are parsed by whatever
            // adapters that Gson instance has registered. The non-null assertion throws when the
            // payload deserializes to null, for example when the payload field is absent.
            context.deserialize<PhoenixData>(jsonObject.get(PAYLOAD_FIELD), dataClass)!!
        } else {
            // Unrecognised events still produce a response, so listeners receive the topic, ref
            // and event even though the payload content is discarded.
            EmptyPhoenixData
        }

        // Combines the trimmed topic, the optional ref, the raw event name and the chosen payload
        // into the response.
        return BasePhoenixResponse(topic, ref, event, data)
    }
}
