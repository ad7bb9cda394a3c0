/*
 * Keeps a live map of the latest MiriRix for each asset from a websocket event flow, and joins or
 * leaves the "assets" topic as subscriber ids come and go. Collection starts in the given scope as
 * soon as the feed is constructed, whether or not anyone has subscribed. Subscribe and unsubscribe
 * share one subscriber set under a lock, so the topic is joined on the first add and left when a
 * removal empties the set.
 */
package opinion

import app.core.functional.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import phoenix.PhoenixChannels
import app.socket4.PhoenixTopicManager
import websockets.WebSockets

internal class MiriRixFeed(
    scope: CoroutineScope,
    webSocketClient: WebSockets,
    private val webSocketTopicJoiner: PhoenixTopicManager,
) {

    /**
     * Ids form a set, so subscribing the same id twice counts once, and a single unsubscribe of
     * that id empties the set again.
     */
    private val subscribers = mutableSetOf<String>()

    private val opinionsState = MutableStateFlow<Map<String, MiriRix>>(emptyMap())
    val opinions: StateFlow<Map<String, MiriRix>> = opinionsState

    init {
        // update retries its lambda atomically, and the map plus pair builds a new map, so
        // StateFlow sees a changed value and emits it.
        webSocketClient.getEventFlow<MiriRix>(PhoenixChannels.AssetsChannel.miriRix)
            .onEach { miriRix ->
                opinionsState.update { opinions ->
                    opinions + (miriRix.assetRic to miriRix)
                }
            }
            .launchIn(scope)
    }

    fun subscribe(subscriberId: String) {
        synchronized(this) {
            // Emptiness is checked before the add, so only the call that finds the set empty joins
            // the topic.
            val isFirstSubscriber = subscribers.isEmpty()
            subscribers.add(subscriberId)
            if (isFirstSubscriber) {
                webSocketTopicJoiner.subscribe("assets")
            }
        }
    }

    fun unsubscribe(subscriberId: String) {
        synchronized(this) {
            subscribers.remove(subscriberId)
            val isLastSubscriber = subscribers.isEmpty()
            if (isLastSubscriber) {
                webSocketTopicJoiner.unsubscribe("assets")
            }
        }
    }

    class FeedProvider private constructor(
        private val scope: Provider<CoroutineScope>,
        private val webSocketClient: Provider<WebSockets>,
        private val webSocketTopicJoiner: Provider<PhoenixTopicManager>,
    ) : Provider<MiriRixFeed> {

        /**
         * Each invoke builds a new feed, which starts its own collector.
         */
        override fun invoke(): MiriRixFeed {
            return newInstance(
                scope.invoke(),
                webSocketClient.invoke(),
                webSocketTopicJoiner.invoke(),
            )
        }

        companion object {

            @JvmStatic
            fun newInstance(
                scope: CoroutineScope,
                webSocketClient: WebSockets,
                webSocketTopicJoiner: PhoenixTopicManager,
            ): MiriRixFeed {
                return MiriRixFeed(
                    scope,
                    webSocketClient,
                    webSocketTopicJoiner
                )
            }

            @JvmStatic
            fun create(
                scope: Provider<CoroutineScope>,
                webSocketClient: Provider<WebSockets>,
                webSocketTopicJoiner: Provider<PhoenixTopicManager>,
            ): Provider<MiriRixFeed> {
                return FeedProvider(
                    scope,
                    webSocketClient,
                    webSocketTopicJoiner
                )
            }
        }
    }
}
