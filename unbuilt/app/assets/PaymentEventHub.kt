package app.assets

import app.socket4.WebSocketClient
import channels.Channels
import com.lorremex.trading.data.websockets.phoenix.response.PaymentPhoenixEvent
import java.util.concurrent.CopyOnWriteArraySet
import phoenix.Subscription

class PaymentEventHub(webSocketClient: WebSocketClient) {

    interface Listener {
        fun onEvent(event: PaymentPhoenixEvent)
    }

    /**
     * Copy-on-write: listeners may add or remove themselves inside onEvent, and each dispatch
     * walks a snapshot. A duplicate add keeps one entry.
     */
    private val listeners = CopyOnWriteArraySet<Listener>()

    private val phoenixSubscription = object : Subscription<PaymentPhoenixEvent>(Channels.Topics.payment) {
        override fun handle(data: PaymentPhoenixEvent) {
            dispatchEvent(data)
        }
    }

    init {
        // Events arriving before the first addListener reach no one.
        webSocketClient.subscribe(phoenixSubscription)
    }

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
