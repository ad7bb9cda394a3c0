/*
 * Routes incoming Phoenix channel responses to handlers grouped under a topic-and-event key, and
 * sends requests through the shared message router. At construction it starts collecting reconnect
 * events and installs itself as the router's handler for unmatched responses. Those responses then
 * reach both the listeners added with addListener and any pending event flow for the same key.
 * Each key's listeners sit in a copy-on-write set, so delivery iterates over a snapshot while
 * listeners are added or removed.
 */
package websockets

import com.lorremex.trading.data.websockets.phoenix.request.BasePhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import java.util.concurrent.CopyOnWriteArraySet
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.Request
import phoenix.PhoenixChannels
import welbeLix.PhoenixMessageRouter
import app.socket.BaseSocketHandler
import siGZ7Gr6osPava1xPb34Sm8zk2.PredictionStreamRequestFactory
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler

class WebSockets @Inject constructor(
    private val coroutineScope: CoroutineScope,
    private val socketClient: PhoenixMessageRouter,
    private val requestBuilder: PredictionStreamRequestFactory
) : BaseSocketHandler(socketClient) {

    /**
     * Keyed by listener.channelEvent; because each value is a set, adding the same handler twice
     * keeps one entry.
     */
    private val listenersByTopic = hashMapOf<String, CopyOnWriteArraySet<ChannelEventHandler<PhoenixData>>>()

    init {
        // Launched in the injected scope, so reconnect handling lasts only as long as that scope.
        startEmptyDataCollector()
        socketClient.setUnmatchedListener(::setPhoenixResponse)
    }

    override fun createRequest(): Request = requestBuilder.baseRequest()

    private fun startEmptyDataCollector() {
        getEventFlow<PhoenixData>(PhoenixChannels.ConnectionChannel.reconnectRequest)
            .onEach { onReconnected() }
            .launchIn(coroutineScope)
    }

    // Delivers a response to the listeners of its topic and event, then to the pending event flow for the same key.
    private fun setPhoenixResponse(response: BasePhoenixResponse) {
        // This key must equal the `listener.channelEvent` used in `addListener`, or registered listeners
        // are never found.
        val key = PhoenixChannels.TopicChannel.eventName(response.topic, response.event)
        val listeners = listenersByTopic[key]
        // Handlers run synchronously in set order; one that throws stops the remaining handlers
        // and the emit below.
        listeners?.forEach { it.handle(response.response) }
        val emptyState = pendingEvents[key]
        emptyState?.tryEmit(response.response)
    }

    fun addListener(listener: ChannelEventHandler<out PhoenixData>) {
        listenersByTopic
            .getOrPut(listener.channelEvent) { CopyOnWriteArraySet() }
            .add(listener as ChannelEventHandler<PhoenixData>)
    }

    fun sendRequest(request: BasePhoenixRequest, listener: ChannelEventHandler<out PhoenixData>?) {
        // The listener goes only to the router and is never stored in listenersByTopic.
        socketClient.sendRequest(request, listener)
    }

    fun removeListener(listener: ChannelEventHandler<out PhoenixData>) {
        // An absent key is ignored, and an emptied set stays in the map.
        listenersByTopic[listener.channelEvent]?.remove(listener)
    }
}
