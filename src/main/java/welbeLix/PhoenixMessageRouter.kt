/*
 * Sends Phoenix requests as JSON over the socket client and routes each parsed reply to the
 * handler registered under its ref. sendRequest stores the handler in pendingReplies before
 * sending. onMessage parses the text, then removes and calls the handler whose key matches the
 * reply's ref. Messages without a ref go to the optional unmatched listener.
 */
package welbeLix

import com.lorremex.trading.data.converters.JsonConverter
import com.lorremex.trading.data.websockets.phoenix.request.BasePhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import diagnostics.Diagnostics
import diagnostics.LogConfig
import siGZ7Gr6osPava1xPb34Sm8zk2.AbstractSocketClient
import siGZ7Gr6osPava1xPb34Sm8zk2.WebSocketConnector
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler

class PhoenixMessageRouter(
    logConfig: LogConfig,
    webSocketWrapper: WebSocketConnector,
    private val jsonConverter: JsonConverter
) : AbstractSocketClient(logConfig, webSocketWrapper) {

    /**
     * Keyed by request ref; an entry stays until a reply with that ref arrives, and registering
     * the same ref again replaces the earlier handler.
     */
    private val pendingReplies: MutableMap<Long, ChannelEventHandler<PhoenixData>> = LinkedHashMap()
    private var unmatchedListener: UnmatchedMessageListener? = null

    fun setUnmatchedListener(listener: UnmatchedMessageListener) {
        unmatchedListener = listener
    }

    fun sendRequest(request: BasePhoenixRequest, listener: ChannelEventHandler<out PhoenixData>?) {
        if (listener != null) {
            // Registered before the send so the handler is already in place when the reply comes
            // back; the cast lets handle accept the parsed response.
            pendingReplies[request.ref] = listener as ChannelEventHandler<PhoenixData>
        }
        super.send(jsonConverter.toJson(request))
    }

    override fun onConnected() = Unit

    override fun onMessage(message: String) {
        // Empty text and the literal "null" are dropped without logging.
        if (!message.isNullOrEmpty() && message != "null") {
            val parsedResponse: BasePhoenixResponse? = try {
                jsonConverter.fromJson(message, BasePhoenixResponse::class.java, "WS socket")
            } catch (e: Exception) {
                Diagnostics.logger.logError(e)
                return
            }
            if (parsedResponse == null) {
                Diagnostics.logger.logError(
                    IllegalStateException("Unable to deserialize Phoenix socket message: $message")
                )
                return
            }
            // Replies carrying a ref go to the listener registered for that request
            val ref = parsedResponse.ref
            if (ref != null) {
                // remove makes each handler fire at most once: a reply with ref 5 calls the ref-5
                // handler, and a second reply with ref 5 finds nothing and is ignored.
                pendingReplies.remove(ref)?.handle(parsedResponse.response)
            } else {
                // With no listener set, ref-less messages are silently discarded.
                unmatchedListener?.onUnmatchedMessage(parsedResponse)
            }
        }
    }
}
