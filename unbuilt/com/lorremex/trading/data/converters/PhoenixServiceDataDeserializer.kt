/*
 * Turns Phoenix socket frames into BasePhoenixResponse objects by looking up a payload class in
 * one static table shared by all instances. The companion fills that table once. It first adds
 * fixed event keys from the event holders. It then adds, for each spec returned by
 * TopicSpecs.all(), that topic's reply-ok and reply-err keys, all mapped to BaseReplyPayload.
 * deserialize reads the topic, ref and event fields, drops any subtopic, and looks up the class
 * under TopicSpec.key. It then hands the payload to the Gson context, and frames with no entry get
 * EmptyPhoenixData. After initialization the table is only read.
 */
package com.lorremex.trading.data.converters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.lorremex.trading.data.types.Account
import com.lorremex.trading.data.types.Bonus
import com.lorremex.trading.data.types.CfdDeal
import com.lorremex.trading.data.types.OneDayPromoChallenge
import com.lorremex.trading.data.types.Profile
import com.lorremex.trading.data.types.RiskFreeTrades
import com.lorremex.trading.data.types.TournamentParticipant
import com.lorremex.trading.data.types.deal.bin.BinDeal
import com.lorremex.trading.data.types.v3.asset.AssetNetwork
import com.lorremex.trading.data.websockets.phoenix.request.CanceledCfdDeal
import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse
import com.lorremex.trading.data.websockets.phoenix.response.BaseReplyPayload
import com.lorremex.trading.data.websockets.phoenix.response.CloseDealBatchData
import com.lorremex.trading.data.websockets.phoenix.response.CouponPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.CurrencyUpdatedPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.DocVerificationChangedStatusEvent
import com.lorremex.trading.data.websockets.phoenix.response.EmptyPhoenixData
import com.lorremex.trading.data.websockets.phoenix.response.LeaderboardUpdatePhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.MiriRixData
import com.lorremex.trading.data.websockets.phoenix.response.MarathonCompletedPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.MarathonStartedPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.MarathonTraderRegisteredPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import com.lorremex.trading.data.websockets.phoenix.response.TournamentChangedPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.UserCouponPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.payment.PaymentData
import phoenix.PhoenixEvents.AccountEventsHolder
import phoenix.PhoenixEvents.AssetEvents
import phoenix.PhoenixEvents.CfdEvents
import phoenix.PhoenixEvents.DealEvents
import phoenix.PhoenixEvents.MarathonEvents
import phoenix.PhoenixEvents.ProfileEvents
import phoenix.PhoenixEvents.TopicSpec
import phoenix.PhoenixEvents.TopicSpecs
import phoenix.PhoenixEvents.TournamentEvents
import java.lang.reflect.Type

/**
 * Gson deserializer for Phoenix socket frames. The payload class is chosen by base topic plus
 * event; the response carries the base topic, and the ref and event fields unchanged.
 */
class PhoenixServiceDataDeserializer : JsonDeserializer<BasePhoenixResponse?> {

    companion object {

        private const val TOPIC_FIELD = "topic"
        private const val REF_FIELD = "ref"
        private const val EVENT_FIELD = "event"
        private const val PAYLOAD_FIELD = "payload"
        private const val SUB_TOPIC_DELIMITER = ':'

        /**
         * Several keys deliberately share a class, such as the plain and alternate account events
         * both mapping to Account. If two holder calls return the same key, the later entry wins.
         * The map is mutable so the init block below can add the reply keys. Because that block
         * runs after this initializer, a reply key that equals one of these keys replaces its
         * class with BaseReplyPayload.
         */
        private val EVENT_TO_STRUCT = mutableMapOf<String, Class<out PhoenixData>>(
            AccountEventsHolder.accountEvent() to Account::class.java,
            AccountEventsHolder.accountEventAlt() to Account::class.java,
            AccountEventsHolder.bonusEvent() to Bonus::class.java,
            AccountEventsHolder.couponEvent() to CouponPhoenixEvent::class.java,
            AccountEventsHolder.paymentEvent() to PaymentData::class.java,

            AssetEvents.assetNetworkEvent() to AssetNetwork::class.java,
            AssetEvents.miriRixEvent() to MiriRixData::class.java,

            DealEvents.closeDealBatchEvent() to CloseDealBatchData::class.java,
            DealEvents.binDealEvent() to BinDeal::class.java,
            DealEvents.riskFreeTradesEvent() to RiskFreeTrades::class.java,
            CfdEvents.canceledCfdDealEvent() to CanceledCfdDeal::class.java,
            CfdEvents.cfdDealEvent() to CfdDeal::class.java,
            CfdEvents.cfdDealEventAlt() to CfdDeal::class.java,
            CfdEvents.cfdDealEventOther() to CfdDeal::class.java,

            MarathonEvents.marathonCompletedEvent() to MarathonCompletedPhoenixEvent::class.java,
            MarathonEvents.marathonStartedEvent() to MarathonStartedPhoenixEvent::class.java,
            MarathonEvents.marathonTraderRegisteredEvent() to MarathonTraderRegisteredPhoenixEvent::class.java,

            TournamentEvents.leaderboardUpdateEvent() to LeaderboardUpdatePhoenixEvent::class.java,
            TournamentEvents.tournamentParticipantEvent() to TournamentParticipant::class.java,
            TournamentEvents.tournamentChangedEvent() to TournamentChangedPhoenixEvent::class.java,

            ProfileEvents.profileEvent() to Profile::class.java,
            ProfileEvents.currencyUpdatedEvent() to CurrencyUpdatedPhoenixEvent::class.java,
            ProfileEvents.docVerificationChangedEvent() to DocVerificationChangedStatusEvent::class.java,
            ProfileEvents.profileEventAlt() to Profile::class.java,
            ProfileEvents.userCouponEvent() to UserCouponPhoenixEvent::class.java,
            ProfileEvents.emptyEvent() to EmptyPhoenixData::class.java,
            ProfileEvents.emptyEventAlt() to EmptyPhoenixData::class.java,
            ProfileEvents.promoChallengeEvent() to OneDayPromoChallenge::class.java,
        )

        init {
            // Both reply events of every known topic carry a generic reply payload
            TopicSpecs.all().forEach { (_, topicSpec) ->
                with(EVENT_TO_STRUCT) {
                    // These keys come from each topic spec, so every topic listed by TopicSpecs
                    // gets a reply mapping without its own entry above.
                    put(topicSpec.replyOkEvent(), BaseReplyPayload::class.java)
                    put(topicSpec.replyErrEvent(), BaseReplyPayload::class.java)
                }
            }
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): BasePhoenixResponse? {
        // A JSON null, array or primitive gives a null response instead of an exception, which is
        // why the declared result type is nullable.
        if (json.isJsonNull || !json.isJsonObject) return null
        val jsonObject = json.asJsonObject
        // substringBefore keeps the text before the first ':' and returns the whole string when
        // there is none. For example, "room:42" becomes "room" and "room" stays "room", so every
        // subtopic of a room resolves to the same table entries.
        val topic = jsonObject[TOPIC_FIELD].asString?.substringBefore(SUB_TOPIC_DELIMITER) ?: return null
        // A JSON null ref becomes a Kotlin null; any other value must be readable as a Long.
        val ref = jsonObject[REF_FIELD].let { if (it.isJsonNull) null else it.asLong }
        val event = jsonObject[EVENT_FIELD].asString
        // The key is built from the base topic and the event together, so the same event name can
        // map to different classes under different topics.
        val deserializationClass = EVENT_TO_STRUCT[TopicSpec.key(topic, event)]
        val parsedData = if (deserializationClass != null) {
            // Parsing through the context means any adapters registered on the same Gson instance
            // also apply to the payload class.
            context.deserialize<PhoenixData>(jsonObject[PAYLOAD_FIELD], deserializationClass)
        } else {
            // An unmapped topic and event pair still yields a response whose event name is kept,
            // so callers receive unknown events as empty data rather than a parse failure.
            EmptyPhoenixData
        }
        return BasePhoenixResponse(topic, ref, event, parsedData)
    }
}
