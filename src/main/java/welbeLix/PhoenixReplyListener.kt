/*
 * Base handler for Phoenix reply payloads, branching on the payload status. On "ok" it turns the
 * payload into the subclass type T and passes it to onReply. On "error" it parses the error body,
 * drops ignored codes, fills each message through the inherited listener function and passes the
 * list to onErrors. Exceptions on either path are logged, not rethrown, so a failure means the
 * callback is simply not called.
 */
package welbeLix

import com.google.gson.GsonBuilder
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.websockets.phoenix.response.BaseReplyPayload
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import com.lorremex.trading.data.websockets.phoenix.response.PingPhoenixResponse
import com.lorremex.trading.data.websockets.phoenix.response.ReplyErrorPhoenixResponse
import diagnostics.Diagnostics
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import phoenix.PhoenixChannels

abstract class PhoenixReplyListener<T : PhoenixData> : ChannelEventHandler<BaseReplyPayload> {
    constructor(channelEvent: String) : super(channelEvent)

    private val gson = GsonBuilder().create()

    companion object {
        // Decoding target per channel event, looked up by channelEvent for events that do not end
        // in "phx_reply".
        private val replyTypesByEvent: Map<String, Class<out PhoenixData>> = mapOf(
            PhoenixChannels.UserChannel.ping to PingPhoenixResponse::class.java
        ).plus(
            mapOf(PhoenixChannels.BinaryOptionsChannel.closeEvent to BaseReplyPayload::class.java)
        )
    }

    abstract fun onReply(replyPhoenixResponse: T)
    open fun onErrors(errors: List<Error>) {}
    open fun isIgnoredErrorCode(code: String): Boolean = false

    override fun handle(data: BaseReplyPayload) {
        // Any other status reaches neither onReply nor onErrors.
        when (data.status) {
            "ok" -> handleOkReply(data)
            "error" -> handleErrorReply(data)
        }
    }

    private fun handleOkReply(data: BaseReplyPayload) {
        try {
            @Suppress("UNCHECKED_CAST")
            val parsed: T? = if (channelEvent.endsWith("phx_reply")) {
                data as T
            } else {
                gson.fromJson(data.response, replyTypesByEvent[channelEvent]) as T?
            }
            // A null decode result makes !! throw, which the catch logs, so onReply is skipped.
            onReply(parsed!!)
        } catch (e: Exception) {
            Diagnostics.logger.logError(e)
        }
    }

    private fun handleErrorReply(data: BaseReplyPayload) {
        try {
            val parsedError: ReplyErrorPhoenixResponse = gson.fromJson(data.response, ReplyErrorPhoenixResponse::class.java)
            // With reasons present, the list is filtered and each message replaced by
            // listener(errorCode); an unset listener makes requireNotNull throw, which is logged,
            // and onErrors is skipped. An empty or fully filtered list still reaches onErrors
            // empty; only a null reasons uses buildErrorList.
            val errors: List<Error> = parsedError.reasons
                ?.filter { !isIgnoredErrorCode(it.errorCode) }
                ?.onEach { errorResponse ->
                    errorResponse.errorMessage =
                        requireNotNull(listener)(errorResponse.errorCode)
                }
                ?: buildErrorList(parsedError)
            onErrors(errors)
        } catch (e: Exception) {
            Diagnostics.logger.logError(e)
        }
    }

    private fun buildErrorList(errorResponse: ReplyErrorPhoenixResponse): List<Error> {
        // With no reason, onErrors gets an empty list. For event "x" and reason "timeout", all
        // three Error fields read "Topic: x. Reason: timeout.".
        val defaultError = errorResponse.reason ?: return emptyList()
        val message = String.format("Topic: %s. Reason: %s.", channelEvent, defaultError)
        return listOf(
            Error(message, message, message)
        )
    }
}
