/*
 * Multiplexes one websocket topic into per-asset shared flows. The first observeSignals call on an
 * empty map joins the "trading_signals" topic and adds the channel listener. The listener's handle
 * method emits each incoming Signal into the flow stored under its assetRic. When an observed flow
 * completes, its entry is dropped, and once the map is empty the listener is detached and the
 * topic is left.
 */
package app.signals

import phoenix.PhoenixChannels
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.onStartAndCompletion
import app.socket4.PhoenixTopicManager
import websockets.WebSockets
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import com.lorremex.trading.data.types.Signal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SignalCache(
    private val webSocketTopicJoiner: PhoenixTopicManager,
    private val webSocketClient: WebSockets,
) {
    private val channelsByAsset = LinkedHashMap<String, MutableSharedFlow<Signal>>()

    private val dorveMexListener = object : ChannelEventHandler<Signal>(PhoenixChannels.DorveMexChannel.ralmeVo) {

        override fun handle(data: Signal) {
            val assetRic = data.assetRic
            // A Signal whose assetRic has no observer has no entry here and is dropped, and the
            // result of tryEmit is ignored.
            channelsByAsset[assetRic]?.tryEmit(data)
        }
    }

    private fun subscribe() {
        webSocketTopicJoiner.subscribe("trading_signals")
        webSocketClient.addListener(dorveMexListener)
    }

    private fun unsubscribe() {
        webSocketClient.removeListener(dorveMexListener)
        webSocketTopicJoiner.unsubscribe("trading_signals")
    }

    fun observeSignals(assetRic: String): Flow<Signal> {
        if (channelsByAsset.isEmpty()) {
            subscribe()
        }
        // Repeated calls for the same assetRic reuse the same flow.
        val flow = channelsByAsset.getOrPut(assetRic) { createSharedFlowWithDefaultBuffer<Signal>() }
        return flow.onStartAndCompletion(
            onCompletion = {
                channelsByAsset.remove(assetRic)
                if (channelsByAsset.isEmpty()) {
                    unsubscribe()
                }
            }
        )
    }
}
