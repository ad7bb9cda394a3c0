/*
 * Keeps a set of Phoenix channel topics joined as the socket connection changes state. A coroutine
 * started at construction watches the connection state. On connect or reconnect it sends join
 * requests for each enabled broadcast topic and for every topic in the subscribed set. On
 * disconnect or error it cancels the ping and pending retries. Join replies drive the rest: an
 * "ok" for the user topic starts a one-minute ping loop that updates server time, and an "error"
 * schedules a retry after five seconds.
 */
package app.socket4

import android.util.Log
import app.domain.trading.ToolAvailabilityChecker
import siGZ7Gr6osPava1xPb34Sm8zk2.NetworkTimeouts
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import welbeLix.PhoenixReplyListener
import phoenix.PhoenixChannels
import websockets.WebSockets
import com.lorremex.trading.data.websockets.phoenix.request.JoinTopicPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.LeaveTopicPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.PingPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.response.BaseReplyPayload
import com.lorremex.trading.data.websockets.phoenix.response.PingPhoenixResponse
import com.lorremex.trading.data.websockets.phoenix.topic.Topic
import com.lorremex.trading.data.websockets.phoenix.topic.Topics
import com.lorremex.trading.modules.marathon.MarathonAvailabilityConfig
import app.socket.ConnectionState
import controllers.BonusController
import diagnostics.Diagnostics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import scheduler.Scheduler
import app.logo.ServerTimeProvider
import tournaments.TournamentsAvailabilityConfig
import app.zenvilia.ZenviLiaFlag

/**
 * Manages topic subscription logic and join state
 * 
 * Single responsibility: Topic management only
 * - Subscribe/unsubscribe to topics
 * - Handle join responses and retries
 * - Periodic ping maintenance
 * - Topic state tracking
 */
class PhoenixTopicManager(
    override val scope: CoroutineScope,
    private val webSocketClient: WebSockets,
    private val webSocketConnectionRepository: SocketConnectionHolder,
    private val serverTimeProvider: ServerTimeProvider,
    private val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
    private val marathonAvailabilityConfig: MarathonAvailabilityConfig,
    private val tournamentsAvailabilityConfig: TournamentsAvailabilityConfig,
    private val zenviLiaAvailabilityConfig: ZenviLiaFlag,
) : BonusController {

    /**
     * Topics requested through subscribe. They are rejoined on each Connected or Reconnecting
     * state and are kept across disconnects. Broadcast topics are never stored here.
     */
    private val subscribedTopics = mutableSetOf<Topic>()

    // One instance so that the scheduled ping can be cancelled.
    private val pingTask = Runnable { sendPing() }

    // Pending join retries by topic, cancelled on disconnect and unsubscribe.
    private val joinRetries = mutableMapOf<Topic, Runnable>()

    /**
     * Feature gates keyed by broadcast topic name. A name missing from this map counts as enabled
     * in subscribeToAllTopics. Lambdas are used so each reconnect reads the current config.
     */
    private val topicEnabledChecks = mapOf(
        "bo" to { tradingToolsAvailabilityConfig.isFttEnabled() },
        "cfd_zero_spread" to { tradingToolsAvailabilityConfig.canTradeCfd() },
        "marathon" to { marathonAvailabilityConfig.isEnabled() },
        "promo" to { zenviLiaAvailabilityConfig.isEnabled() },
        "tournament" to { tournamentsAvailabilityConfig.isAvailable() }
    )

    // Ping response callback
    private val pingCallback = object : PhoenixReplyListener<PingPhoenixResponse>(
        PhoenixChannels.UserChannel.ping
    ) {
        override fun onReply(replyPhoenixResponse: PingPhoenixResponse) {
            // Each ping reply carries the server's current time, which feeds serverTimeProvider.
            serverTimeProvider.updateServerTime(replyPhoenixResponse.now.time)
        }
    }

    init {
        // Collection starts at construction, so it runs for as long as scope stays active.
        observeConnectionState()
    }

    private fun observeConnectionState() {
        scope.launch {
            webSocketConnectionRepository.connectionState
                .collect { state ->
                    when (state) {
                        is ConnectionState.Connected, ConnectionState.Reconnecting -> {
                            // Reconnecting also triggers a full rejoin, so join requests go out
                            // again for topics that may already be joined.
                            subscribeToAllTopics()
                        }

                        is ConnectionState.Disconnected, is ConnectionState.Error -> {
                            onDisconnected()
                        }

                        else -> {}
                    }
                }
        }
    }

    /**
     * Stops the periodic ping
     */
    private fun onDisconnected() {
        // This cancel works only because pingTask is the same Runnable instance that was posted.
        Scheduler.cancel(pingTask)
        joinRetries.values.forEach { Scheduler.cancel(it) }
        joinRetries.clear()
    }

    /**
     * Subscribe to a topic
     * @param topicName Topic name
     * @param subTopicName Optional sub-topic name
     */
    fun subscribe(topicName: String, subTopicName: String = "") {
        val topic = Topic(topicName, subTopicName)
        // A duplicate subscribe sends no second join request.
        if (!subscribedTopics.contains(topic)) {
            subscribedTopics.add(topic)
            sendJoinRequest(topic)
        }
    }

    /**
     * Unsubscribe from a topic
     * @param topicName Topic name
     * @param subTopicName Optional sub-topic name
     */
    fun unsubscribe(topicName: String, subTopicName: String = "") {
        val topic = Topic(topicName, subTopicName)
        if (subscribedTopics.contains(topic)) {
            // The pending retry is cancelled before leaving, so it cannot rejoin the topic
            // afterwards. Unsubscribing from a topic that is not in the set does nothing.
            joinRetries.remove(topic)?.let { Scheduler.cancel(it) }
            sendLeaveRequest(topic)
        }
    }

    /**
     * Handle successful topic join
     */
    private fun onTopicJoined(topic: Topic) {
        // Only topicName is logged; the sub-topic is not.
        Diagnostics.log(
            Log.DEBUG,
            "socket_topic",
            String.format(joinTopicMessage, topic.topicName)
        )

        // Start ping for user topic
        if (topic.topicName == "user") {
            // Cancelling before posting keeps a single ping chain when the user topic is joined
            // again after a reconnect.
            Scheduler.cancel(pingTask)
            Scheduler.post(pingTask)
        }
    }

    /**
     * Send join request for a topic
     */
    private fun sendJoinRequest(topic: Topic) {
        // getValue throws NoSuchElementException if PhoenixChannels.channels has no entry for this
        // topic.
        val r = PhoenixChannels.channels.getValue(topic.topic).replyEvent

        webSocketClient.sendRequest(
            JoinTopicPhoenixRequest(topic.topicName),
            object : ChannelEventHandler<BaseReplyPayload>(r) {
                override fun handle(data: BaseReplyPayload) {
                    // Any status other than "ok" or "error" is ignored, with no log and no retry.
                    when (data.status) {
                        "ok" -> onTopicJoined(topic)
                        "error" -> onJoinTopicFailed(topic)
                    }
                }
            }
        )
    }

    /**
     * Send leave request for a topic
     */
    private fun sendLeaveRequest(topic: Topic) {
        // The topic is removed before the reply arrives and is put back if the reply is not "ok".
        // A subscribe made while the leave is pending therefore sends a fresh join.
        subscribedTopics.remove(topic)
        val r = PhoenixChannels.channels.getValue(topic.topic).closeEvent

        webSocketClient.sendRequest(
            LeaveTopicPhoenixRequest(
                topic.topicName
            ),
            object : ChannelEventHandler<BaseReplyPayload>(r) {
                override fun handle(data: BaseReplyPayload) {
                    when (data.status) {
                        "ok" -> {}// Topic left successfully
                        else -> subscribedTopics.add(topic)
                    }
                }
            }
        )
    }

    /**
     * Handle join request failure
     */
    private fun onJoinTopicFailed(topic: Topic) {
        Diagnostics.log(
            Log.ERROR,
            "socket_topic",
            String.format(joinFailedMessage, topic.topicName)
        )

        // Retry join after delay
        val retry = Runnable {
            // The retry removes its own entry before resending, so joinRetries holds only retries
            // that have not run yet.
            joinRetries.remove(topic)
            sendJoinRequest(topic)
        }
        // put returns the entry it replaces, and cancelling that entry keeps at most one pending
        // retry per topic. For example, two "error" replies for "user" within five seconds leave
        // only the second retry scheduled.
        joinRetries.put(topic, retry)?.let { Scheduler.cancel(it) }
        Scheduler.postDelayed(NetworkTimeouts.fiveSecondsMillis, retry)
    }

    /**
     * Send ping message periodically
     */
    private fun sendPing() {
        // Each run sends one ping and then reposts itself a minute later. The chain stops only
        // through Scheduler.cancel in onDisconnected or onTopicJoined.
        webSocketClient.sendRequest(PingPhoenixRequest(), pingCallback)

        // Schedule next ping
        Scheduler.postDelayed(NetworkTimeouts.oneMinuteMillis, pingTask)
    }

    /**
     * Joins all enabled broadcast topics and all subscribed topics
     */
    private fun subscribeToAllTopics() {
        // Broadcast topics are rebuilt on each call as Topic(name) with the default sub-topic.
        Topics.BROADCAST_TOPICS
            .asSequence()
            .filter { topicEnabledChecks[it]?.invoke() ?: true }
            .map { Topic(it) }
            .forEach { topic ->
                sendJoinRequest(topic)
            }

        // Topics are rejoined with the same handlers, so a failed rejoin goes through the same
        // retry path as a first join.
        subscribedTopics.forEach { topic ->
            sendJoinRequest(topic)
        }
    }

    companion object {
        private val TAG = PhoenixTopicManager::class.java.simpleName
        /**
         * With %s filled in by String.format, this yields text such as "PhoenixTopicManager Join
         * to topic user".
         */
        private val joinTopicMessage = "$TAG Join to topic %s"
        private val joinFailedMessage = "$TAG Failed to join topic %s"
    }
}
