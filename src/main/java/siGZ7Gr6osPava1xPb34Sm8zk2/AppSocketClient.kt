/*
 * Turns JSON socket responses into ChannelEventListener events and manages quote subscriptions.
 * Subscriptions made while disconnected are queued, and after a connect they are sent just after a
 * reconnect request. For example, subscribe("X") while offline stores "X"; the next onConnected
 * sends ReconnectRequest, then a QuoteSuscribeRequest for ["X"], then clears the queue.
 */
package siGZ7Gr6osPava1xPb34Sm8zk2

import com.lorremex.trading.data.converters.JsonConverter
import com.lorremex.trading.data.rest.api.response.AppServiceResponse
import com.lorremex.trading.data.types.AppServiceData
import com.lorremex.trading.data.websockets.phoenix.request.QuoteSuscribeRequest
import com.lorremex.trading.data.websockets.phoenix.request.QuoteUnsuscribeRequest
import com.lorremex.trading.data.websockets.phoenix.request.ReconnectRequest
import diagnostics.LogConfig
import diagnostics.Diagnostics
import app.socket3.ServiceDataFilter.isNotMaintenanceChannel

class AppSocketClient(logConfig: LogConfig, webSocketWrapper: WebSocketConnector,
                      private val jsonConverter: JsonConverter) : AbstractSocketClient(logConfig, webSocketWrapper) {
    private var appListener: ChannelEventListener? = null

    // Channels subscription set
    private val pendingSubscriptions = mutableSetOf<String>()
    override fun onConnected() {
        // The reconnect request always goes out before any queued subscription.
        sendReconnectRequest()
        flushPendingSubscriptions()
    }

    override fun onMessage(message: String) {
        // Empty text and the literal "null" are ignored before any parsing.
        if (message.isEmpty()) return
        if (message == "null") return
        val response: AppServiceResponse
        response = try {
            jsonConverter.fromJson(message, AppServiceResponse::class.java, "App socket")
        } catch (e: Exception) {
            // A message that fails to parse is logged and produces no event.
            Diagnostics.logError(e)
            return
        }
        if (response.success) {
            dispatchData(response.data)
            return
        }
        // For an unsuccessful response, its errors are delivered as a single ERROR event.
        appListener?.onEvent(ChannelEventType.ERROR, response.errors)
    }

    private fun sendReconnectRequest() {
        super.send(jsonConverter.toJson(ReconnectRequest()))
    }

    private fun flushPendingSubscriptions() {
        if (pendingSubscriptions.isNotEmpty()) {
            subscribeRics(pendingSubscriptions.toList())
            pendingSubscriptions.clear()
        }
    }

    private fun subscribeRics(rics: List<String>) {
        if (isConnected()) {
            val suscribeRequest = QuoteSuscribeRequest(rics)
            super.send(jsonConverter.toJson(suscribeRequest))
        } else {
            pendingSubscriptions.addAll(rics)
        }
    }

    private fun dispatchData(appServiceData: List<AppServiceData>) {
        for (data in appServiceData) {
            when (data.action) {
                "subscribe" -> if (!data.isNotMaintenanceChannel) {
                    appListener?.onEvent(ChannelEventType.SUBSCRIBED, data.field)
                }
                "reconnect_request" -> appListener?.onEvent(ChannelEventType.RECONNECT_REQUEST, Unit)
                "assets" -> for (quote in data.assets) {
                    appListener?.onEvent(ChannelEventType.RECEIVED_DATA, quote)
                }
            }
        }
    }

    /**
     * This overload sets the channel listener, which is separate from the SocketListener set in
     * the base class.
     */
    internal fun setListener(listener: ChannelEventListener) {
        appListener = listener
    }

    fun subscribe(ric: String) {
        subscribeRics(listOf(ric))
    }

    fun unsubscribe(ric: String) {
        unsubscribeRics(listOf(ric))
    }

    fun unsubscribeRics(rics: List<String>) {
        // Queued rics are dropped from pendingSubscriptions; the request is sent only when connected.
        pendingSubscriptions.removeAll(rics)
        if (!isConnected()) return
        val request = QuoteUnsuscribeRequest(rics)
        super.send(jsonConverter.toJson(request))
    }

    companion object {
        const val MAX_RETRIES = 8
    }
}
