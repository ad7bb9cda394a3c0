/*
 * Adapts the shared socket client to quote streaming. Client events enter through setEventData,
 * which hands reconnect requests to the inherited handler and fans every other event out to the
 * registered quote callbacks. Subscribe and unsubscribe pass the identifier straight to the
 * client, and the connection request comes from the injected factory.
 */
package app.socket3

import app.socket.BaseSocketHandler
import siGZ7Gr6osPava1xPb34Sm8zk2.AppSocketClient
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelCallback
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventType
import siGZ7Gr6osPava1xPb34Sm8zk2.PredictionStreamRequestFactory
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.RealtimeQuote
import dev.zacsweers.metro.Inject
import okhttp3.Request

class QuoteSocketClient @Inject constructor(
    appSocketBaseClient: AppSocketClient,
    private val socketRequestBuilder: PredictionStreamRequestFactory
) : BaseSocketHandler(appSocketBaseClient) {

    private val socketClient = appSocketBaseClient
    /**
     * Being a set, a callback added twice keeps one entry and is called once per event.
     */
    private val listeners2 = mutableSetOf<ChannelCallback<RealtimeQuote>>()

    init {
        // Client events go through setEventData; all but reconnect requests fan out to listeners2.
        appSocketBaseClient.setListener(this::setEventData)
    }

    /**
     * Subscribed values must be String and data values RealtimeQuote, or the hard cast throws
     * mid-loop. Error values use a safe cast, so a non-List value arrives as null.
     */
    private fun setEventData(eventType: ChannelEventType, value: Any?) {
        if (eventType == ChannelEventType.RECONNECT_REQUEST) {
            onReconnected()
            return
        }
        listeners2.forEach {
            when (eventType) {
                ChannelEventType.SUBSCRIBED -> it.onSubscribed(value as String)
                ChannelEventType.RECEIVED_DATA -> it.onData(value as RealtimeQuote)
                ChannelEventType.ERROR -> it.onErrors(value as? List<Error>)
                // Keeps the when exhaustive; never reached because reconnects return above.
                ChannelEventType.RECONNECT_REQUEST -> Unit
            }
        }
    }

    fun addListener(listener: ChannelCallback<RealtimeQuote>) {
        listeners2.add(listener)
    }

    fun subscribe(ric: String) {
        socketClient.subscribe(ric)
    }

    fun unsubscribe(ric: String) {
        socketClient.unsubscribe(ric)
    }

    override fun createRequest(): Request {
        return socketRequestBuilder.webSocketRequest()

    }
}
