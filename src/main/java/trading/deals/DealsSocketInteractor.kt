package trading.deals

import com.google.gson.Gson
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.websockets.phoenix.request.CloseCfdDealPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.CreateBinDealPhoenixRequest
import phoenix.PhoenixChannels
import welbeLix.TradingDealsClient

/**
 * Sends the user's deal requests over the user socket. A deal request's ref stays pending in
 * [dealsInitializeController] until its reply names the deal's uuid, and that uuid until the
 * deal's "opened" push reaches the deals manager; an error reply drops the ref and goes to the
 * listeners of the deal's asset in its trading type's cache.
 */
class DealsSocketInteractor internal constructor(
    private val webSocketUseCase: TradingDealsClient,
    private val dealsInitializeController: DealInitManager,
    private val gson: Gson,
    private val dealMapper: DealMapper,
    private val dealLoaders: Map<TradingType, DealCache<out Deal>>,
) {

    fun sendDeal(request: CreateBinDealPhoenixRequest) = sendBinDeal(request, TradingType.BIN)

    fun sendTournamentDeal(request: CreateBinDealPhoenixRequest) = sendBinDeal(request, TradingType.TOURNAMENT)

    fun send(request: CloseCfdDealPhoenixRequest) = webSocketUseCase.closeCfdDeal(request)

    private fun sendBinDeal(request: CreateBinDealPhoenixRequest, tradingType: TradingType) {
        dealsInitializeController.markPendingRef(request.ref)
        webSocketUseCase.createBinDeal(
            request,
            DealReplyHandler(
                PhoenixChannels.BinaryOptionsChannel.replyEvent,
                request.ref,
                onPhoenixReplyDeal = dealsInitializeController::addPendingUuid,
                onDealError = dealsInitializeController::removePendingRef,
                dealListeners = dealLoaders.getValue(tradingType).getListenersForRic(request.ric),
                gson = gson,
                dealMapper = dealMapper,
            ),
        )
    }
}
