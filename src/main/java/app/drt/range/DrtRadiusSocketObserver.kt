/*
 * Gives each asset a flow of radius updates, picked by RIC out of one shared socket event flow and
 * cached in a map. The sharing hooks join the "range_stream" topic for that RIC; the second hook
 * drops the cache entry and leaves the topic.
 */
package app.drt.range

import app.flow2.shareWithSubscriptionHooks
import app.socket4.PhoenixTopicManager
import websockets.WebSockets
import phoenix.PhoenixChannels
import com.lorremex.trading.data.websockets.phoenix.response.DrtRadius
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DrtRadiusSocketObserver(
    private val webSocketTopicJoiner: PhoenixTopicManager,
    private val webSocketClient: WebSockets
) {

    /**
     * Keyed by asset RIC. An entry stays until its stream's second hook removes it, so the next
     * streamFor call builds and joins again.
     */
    private val streams = ConcurrentHashMap<String, Flow<DrtRadius>>()

    fun streamFor(assetRic: String): Flow<DrtRadius> {
        return streams.getOrPut(assetRic) {
            createStream(assetRic)
        }
    }

    private fun createStream(assetRic: String): Flow<DrtRadius> {
        val radiusEvents = webSocketClient.getEventFlow<DrtRadius>(PhoenixChannels.RangeStreamChannel.quotesRange)
        return object: Flow<DrtRadius> {
            override suspend fun collect(collector: FlowCollector<DrtRadius>) {
                // The channel carries radii for every asset, so only events whose ric matches this
                // stream's RIC are passed on.
                radiusEvents.collect { option ->
                    if (option.ric == assetRic) collector.emit(option)
                }
            }

        }.shareWithSubscriptionHooks({
            webSocketTopicJoiner.subscribe("range_stream", assetRic)
        }, {
            streams.remove(assetRic)
            webSocketTopicJoiner.unsubscribe("range_stream", assetRic)
        })
    }
}
