/*
 * Sends deal and tournament requests through the WebSockets client. Deal calls pass through
 * sendDealRequest, which first points the handler's listener at the translator, then sends the
 * request together with that handler. This way error replies get translated messages. Tournament
 * subscription calls and closeCfdDeal pass no handler. The class keeps no state beyond its two
 * collaborators.
 */
package welbeLix

import com.lorremex.trading.data.websockets.phoenix.request.BaseTopicPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.CloseCfdDealPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.CreateBinDealPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.CreateCfdDealPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.CreateDrtDealPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.TournamentSubscriptionPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.TournamentUnsubscriptionPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import app.payments.model.ErrorTranslator
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import websockets.WebSockets

class TradingDealsClient internal constructor(
    private val errorMessagesUseCase: ErrorTranslator,
    private val webSocketClient: WebSockets
) {
    private fun sendDealRequest(request: BaseTopicPhoenixRequest, listener: ChannelEventHandler<out PhoenixData>) {
        // Must run before the send so the translator is already set when an error reply is
        // handled.
        applyErrorMessages(listener)
        webSocketClient.sendRequest(request, listener)
    }

    private fun applyErrorMessages(socketListener: ChannelEventHandler<out PhoenixData>) {
        // Replaces whatever listener the handler had; the translator maps an error code to a
        // message.
        socketListener.listener = errorMessagesUseCase::translate
    }

    fun createCfdDeal(request: CreateCfdDealPhoenixRequest, listener: ChannelEventHandler<out PhoenixData>) {
        sendDealRequest(request, listener)
    }

    /**
     * The id is wrapped in a subscription request; no handler is passed.
     */
    fun subscribeTournament(tournamentId: Long) {
        webSocketClient.sendRequest(TournamentSubscriptionPhoenixRequest(tournamentId), null)
    }

    fun createBinDeal(request: CreateBinDealPhoenixRequest, listener: ChannelEventHandler<out PhoenixData>) {
        sendDealRequest(request, listener)
    }

    /**
     * Sent through the same path as createBinDeal.
     */
    fun placeBinDeal(request: CreateBinDealPhoenixRequest, listener: ChannelEventHandler<out PhoenixData>) {
        sendDealRequest(request, listener)
    }

    fun unsubscribeTournament(tournamentId: Long) {
        webSocketClient.sendRequest(TournamentUnsubscriptionPhoenixRequest(tournamentId), null)
    }

    internal fun createDrtDeal(request: CreateDrtDealPhoenixRequest, listener: ChannelEventHandler<out PhoenixData>) {
        sendDealRequest(request, listener)
    }

    /**
     * Unlike the create calls, no handler is passed and no translator is set.
     */
    fun closeCfdDeal(request: CloseCfdDealPhoenixRequest) {
        webSocketClient.sendRequest(request, null)
    }
}
