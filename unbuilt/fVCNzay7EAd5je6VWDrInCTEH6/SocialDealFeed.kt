/*
 * Exposes deals pushed over the socket as a shared flow, and joins or leaves per-asset topics. A
 * handler bound to the privoDorDeal channel pushes each received deal into that shared flow. The
 * handler is attached to the SocketClient when collection of the returned flow starts, and removed
 * when it completes. subscribe and unsubscribe separately join and leave the "asset" topic for a
 * given ric through PhoenixTopicManager.
 */
package fVCNzay7EAd5je6VWDrInCTEH6

import channels.SocketChannels
import com.lorremex.trading.data.websockets.phoenix.response.PrivoDorDealData
import dev.zacsweers.metro.Inject
import flows.createSharedFlowWithDefaultBuffer
import flows.onStartAndCompletion
import handlers.Handler
import app.socket4.PhoenixTopicManager
import websocket.SocketClient

class SocialDealFeed @Inject constructor(private val webSocketTopicJoiner: PhoenixTopicManager,
                                         private val webSocketClient: SocketClient) {

    private val dealListener =
        object : Handler<PrivoDorDealData>(SocketChannels.AssetChannel.privoDorDeal) {
            override fun handle(data: PrivoDorDealData) {
                emitDeal(data)
            }
        }

    private val sharedDeals = createSharedFlowWithDefaultBuffer<PrivoDorDealData>()

    // The listener is registered on the socket only while the flow is being collected.
    private val deals = sharedDeals.onStartAndCompletion(
        onStart = { webSocketClient.addListener(dealListener) },
        onCompletion = { webSocketClient.removeListener(dealListener) }
    )

    private fun emitDeal(data: PrivoDorDealData) {
        // tryEmit returns without suspending, as handle is not a suspend function, and its result
        // is ignored.
        sharedDeals.tryEmit(data)
    }

    fun getDealFlow() = deals

    fun subscribe(assetRic: String) {
        webSocketTopicJoiner.subscribe("asset", assetRic)
    }

    fun unsubscribe(assetRic: String) {
        webSocketTopicJoiner.unsubscribe("asset", assetRic)
    }
}
