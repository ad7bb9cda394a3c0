/*
 * Connects a Phoenix message router to the base socket handler for prediction streams. When it is
 * built, it starts collecting reconnect events from the connection channel in the given scope. It
 * also registers itself as the router's fallback for responses that nothing else matched, and
 * pushes those responses into the pendingEvents flow stored under their topic and event key.
 * createRequest supplies the HTTP request that opens the socket, sendRequest hands outgoing
 * requests straight to the router, and the nested Factory builds handlers from providers.
 */
package app.predictions3

import siGZ7Gr6osPava1xPb34Sm8zk2.PredictionStreamRequestFactory
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import app.socket.BaseSocketHandler
import com.lorremex.trading.data.websockets.phoenix.request.BasePhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.response.BasePhoenixResponse
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.Request
import phoenix.PhoenixChannels.ConnectionChannel
import phoenix.PhoenixChannels.TopicChannel
import app.core.functional.Factory as FunctionalFactory
import app.core.functional.Provider
import welbeLix.PhoenixMessageRouter

class PredictionsSocketRequestHandler(private val scope: CoroutineScope, private val phoenixSocketClient: PhoenixMessageRouter, private val socketRequestBuilder: PredictionStreamRequestFactory) : BaseSocketHandler(phoenixSocketClient) {
    init {
        observeEmptyData()
        phoenixSocketClient.setUnmatchedListener(::setPhoenixResponse)
    }

    override fun createRequest(): Request {
        return socketRequestBuilder.streamsRequest()
    }

    private fun observeEmptyData() {
        // Only the arrival of a reconnect event matters, because its PhoenixData value is ignored;
        // launchIn ties this collection to the scope, so cancelling the scope stops reconnect
        // handling.
        getEventFlow<PhoenixData>(ConnectionChannel.reconnectRequest).onEach { onReconnected() }.launchIn(scope)
    }

    // Routes a response to the event flow registered for its topic and event, if any.
    private fun setPhoenixResponse(response: BasePhoenixResponse) {
        // tryEmit never suspends, so this callback cannot block the router; a response whose key
        // has no entry is dropped silently.
        pendingEvents[TopicChannel.eventName(response.topic, response.event)]?.tryEmit(response.response)
    }

    fun sendRequest(request: BasePhoenixRequest, listener: ChannelEventHandler<out PhoenixData>?) {
        // The listener may be null and is passed through unchanged.
        phoenixSocketClient.sendRequest(request, listener)
    }

    /**
     * The constructor is private, so instances come only from createFactory; each invoke reads the
     * providers again and builds a new handler.
     */
    class Factory private constructor(private val scopeProvider: Provider<CoroutineScope>, private val phoenixSocketClientProvider: Provider<PhoenixMessageRouter>, private val socketRequestBuilderProvider: Provider<PredictionStreamRequestFactory>) : FunctionalFactory<PredictionsSocketRequestHandler> {
        override fun invoke(): PredictionsSocketRequestHandler {
            return Factory.create(this.scopeProvider.invoke(), this.phoenixSocketClientProvider.invoke(), this.socketRequestBuilderProvider.invoke())
        }

        companion object {
            @JvmStatic
            fun create(scope: CoroutineScope, phoenixSocketClient: PhoenixMessageRouter, socketRequestBuilder: PredictionStreamRequestFactory): PredictionsSocketRequestHandler {
                return PredictionsSocketRequestHandler(scope, phoenixSocketClient, socketRequestBuilder)
            }

            @JvmStatic
            fun createFactory(scope: Provider<CoroutineScope>, phoenixSocketClient: Provider<PhoenixMessageRouter>, socketRequestBuilder: Provider<PredictionStreamRequestFactory>): FunctionalFactory<PredictionsSocketRequestHandler> {
                return Factory(scope, phoenixSocketClient, socketRequestBuilder)
            }
        }
    }
}
