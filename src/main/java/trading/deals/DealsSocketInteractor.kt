package trading.deals

import com.google.gson.Gson
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.DealMapper
import com.lorremex.trading.data.types.deal.DrtDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.data.websockets.phoenix.request.CloseCfdDealPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.CreateBinDealPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.CreateCfdDealPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.request.CreateDrtDealPhoenixRequest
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

    fun sendCfdDeal(request: CreateCfdDealPhoenixRequest) {
        dealsInitializeController.markPendingRef(request.ref)
        webSocketUseCase.createCfdDeal(
            request,
            replyHandler(PhoenixChannels.CfdZeroSpreadChannel.replyEvent, request.ref, request.ric, TradingType.CFD),
        )
    }

    /** A DRT deal's reply carries the deal with its range: it goes to the DRT deals' cache as an opened deal. */
    internal fun sendDrtDeal(request: CreateDrtDealPhoenixRequest) {
        dealsInitializeController.markPendingRef(request.ref)
        webSocketUseCase.createDrtDeal(
            request,
            replyHandler(PhoenixChannels.BinaryOptionsChannel.replyEvent, request.ref, request.ric, TradingType.DRT) { deal ->
                dealLoaders.getValue(TradingType.DRT).dealCallback?.invoke(deal)
            },
        )
    }

    private fun sendBinDeal(request: CreateBinDealPhoenixRequest, tradingType: TradingType) {
        dealsInitializeController.markPendingRef(request.ref)
        webSocketUseCase.createBinDeal(
            request,
            replyHandler(PhoenixChannels.BinaryOptionsChannel.replyEvent, request.ref, request.ric, tradingType),
        )
    }

    private fun replyHandler(
        event: String, ref: Long, ric: String, tradingType: TradingType, onDrtDeal: (DrtDeal) -> Unit = {},
    ) = DealReplyHandler(
        event,
        ref,
        onPhoenixReplyDeal = dealsInitializeController::addPendingUuid,
        onPhoenixReplyDrtDeal = onDrtDeal,
        onDealError = dealsInitializeController::removePendingRef,
        dealListeners = dealLoaders.getValue(tradingType).getListenersForRic(ric),
        gson = gson,
        dealMapper = dealMapper,
    )
}
