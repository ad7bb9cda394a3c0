/*
 * Relays payment events from the websocket client's payment account channel to listeners kept in a
 * thread-safe set. The constructor registers the channel handler on the client, and each event
 * that handler receives goes to every listener in the set at that moment.
 */
package app.assets

import websockets.WebSockets
import phoenix.PhoenixChannels
import com.lorremex.trading.data.websockets.phoenix.response.PaymentPhoenixEvent
import java.util.concurrent.CopyOnWriteArraySet
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler

class PaymentEventHub(webSocketClient: WebSockets) {

    fun interface Listener {
        fun onEvent(event: PaymentPhoenixEvent)
    }

    private val listeners = CopyOnWriteArraySet<Listener>()

    private val phoenixSubscription = object : ChannelEventHandler<PaymentPhoenixEvent>(PhoenixChannels.AccountChannel.payment) {
        override fun handle(data: PaymentPhoenixEvent) {
            dispatchEvent(data)
        }
    }

    init {
        webSocketClient.addListener(phoenixSubscription)
    }

    /**
     * If a listener throws, the loop stops, so the listeners after it do not get that event.
     */
    private fun dispatchEvent(event: PaymentPhoenixEvent) {
        listeners.forEach { it.onEvent(event) }
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
    }

    fun addListener(listener: Listener) {
        listeners.add(listener)
    }
}
