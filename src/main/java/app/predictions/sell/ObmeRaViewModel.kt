/*
 * Exposes prediction markets and the active-bonus state, and sends sell orders over the
 * predictions socket. Reads come from the repository, both as a live flow and as a one-off list.
 * Bonus state comes from the builder's flow. A sell call returns at once, and rejections come back
 * later through a callback.
 */
package app.predictions.sell

import selletro.SelleTroRepository
import app.predictions3.PredictionsSocketRequestHandler as PredictionsSocketClient
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import com.lorremex.trading.data.types.ObmeRa
import com.lorremex.trading.data.websockets.phoenix.request.CreatePredictionOrderPhoenixRequest
import com.lorremex.trading.data.websockets.phoenix.response.BaseReplyPayload
import jalnoLor.ActiveBonusListBuilder
import phoenix.PhoenixChannels.PredictionsChannel
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import dev.zacsweers.metro.Inject

/**
 * Metro's dependency injection builds this class from its three constructor collaborators.
 */
@Inject
class ObmeRaViewModel (
    private val activeObmeRaRepository: SelleTroRepository,
    private val predictionsSocketClient: PredictionsSocketClient,
    private val activeBonusUseCase: ActiveBonusListBuilder
) {
    /**
     * Any collector sees the repository's updates, unlike getCurrentMarkets.
     */
    val markets: Flow<List<ObmeRa.PredictionMarketWithPositions>> =
        activeObmeRaRepository.marketsFlow

    /**
     * Suspends until the bonus flow emits, then returns that first value only and does not react
     * to later changes.
     */
    suspend fun hasActiveBonus(): Boolean {
        return activeBonusUseCase.hasActiveBonus.first()
    }

    /**
     * Returns a snapshot at call time, without observing later changes.
     */
    fun getCurrentMarkets(): List<ObmeRa.PredictionMarketWithPositions> {
        return activeObmeRaRepository.getMarkets()
    }

    /**
     * Builds a SELL order. The request takes marketId before eventId, the reverse of this method's
     * parameter order, so keep the swap when editing. Nothing is returned; a reply other than "ok"
     * (the server rejected the order) calls onError.
     */
    fun sellPosition(eventId: String, marketId: String, option: String, contractsCount: Double, sellPrice: Long, onError: () -> Unit) {
        predictionsSocketClient.sendRequest(
            CreatePredictionOrderPhoenixRequest(
                marketId,
                eventId,
                option,
                "SELL",
                contractsCount,
                sellPrice
            ),
            object : ChannelEventHandler<BaseReplyPayload>(PredictionsChannel.replyEvent) {
                // Only status is read, so an "ok" reply triggers no callback.
                override fun handle(data: BaseReplyPayload) {
                    if (data.status != "ok") onError()
                }
            }
        )
    }
}
