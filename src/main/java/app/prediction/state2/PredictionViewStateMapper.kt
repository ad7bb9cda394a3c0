/*
 * Turns a DetailedActivePredictionState into a MarketState for the prediction detail screen.
 * mapState first looks up the market with positions that matches the state. It then builds the
 * header card from the prediction event and picks either a resolved or an active result. For an
 * active market, each position becomes a PredictionPositionItem, and its sell price is estimated
 * from that position's order book bids by the trade calculator. formatTime and formatBalance are
 * separate helpers that delegate to the injected formatters.
 */
package app.prediction.state2

import app.datetime.DateFormatter
import app.predictions.ui.PredictionMarketHeaderVO as PredictionMarketHeader
import app.datetime.TimerFormatter
import app.money.MoneyFormatter
import orderbook.getBids2
import app.predictions.PredictionTradeCalculator
import app.predictions.WebImageResolver
import app.predictions.ui.ActivePredictionDetailedPositionVO
import app.predictions.ui.PredictionPositionItem
import com.lorremex.trading.data.types.ObmeRa.PredictionMarketWithPositions
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition.Option
import dev.zacsweers.metro.Inject
import java.util.Date

class PredictionViewStateMapper @Inject constructor(
    private val timerFormatter: TimerFormatter,
    private val dateFormatter: DateFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val payoutCalculator: PredictionTradeCalculator,
    private val predictionIconMapper: WebImageResolver,
) {

    fun formatTime(instant: Long) = dateFormatter.formatMediumDateShortTime(Date(instant))
    fun formatBalance(balance: Long) = moneyFormatter.formatPlain(balance)

    /**
     * The market is treated as resolved when the event is null, no header can be built, or the
     * event's id is no longer among openPredictionEvents; ResolvedMarket receives the card even
     * when it is null.
     */
    fun mapState(state: DetailedActivePredictionState): MarketState {
        val activeMarket = findMarketWithPositions(state)
        val marketCard = buildMarketCard(state, activeMarket)

        return if (state.predictionEvent == null || marketCard == null || isEventGone(state)) {
            MarketState.ResolvedMarket(marketCard)
        } else {
            // requireNotNull cannot fail here, since a null event already took the resolved
            // branch.
            val closesAtMs = requireNotNull(state.predictionEvent).closesAt.time
            // Sorting on a boolean key in descending order puts true first, and the sort is
            // stable, so the remaining positions keep their original order.
            MarketState.ActiveMarket(
                marketHeaderVO = marketCard,
                needShowEventButton = state.isFromDetails.not(),
                // "NO" positions are listed first
                listItems = activeMarket
                    ?.positions
                    .orEmpty()
                    .sortedByDescending { it.option == "NO" }
                    .map { toPositionState(it, closesAtMs) }
            )
        }
    }

    /**
     * Returns true when no open event has the current event's id, which includes an empty
     * openPredictionEvents list or a null event.
     */
    private fun isEventGone(state: DetailedActivePredictionState): Boolean {
        val items = state.openPredictionEvents
        return items.none { it.eventId == state.predictionEvent?.eventId }
    }

    /**
     * Profit is potentialPayout minus confirmedAmount; for example, a payout of 1000 and an amount
     * of 600 gives 400.
     */
    private fun toPositionState(
        position: PredictionPosition,
        closesAtMs: Long,
    ): PredictionPositionItem {
        val selectedOption = Option.fromString(position.option)
        return PredictionPositionItem(
            id = position.positionId,
            eventId = position.eventId,
            vo = ActivePredictionDetailedPositionVO(
                id = position.positionId,
                positionOption = selectedOption,
                contractsAmount = position.confirmedQty,
                amount = position.confirmedAmount,
                sellPrice = calculatePayout(position, selectedOption),
                payout = position.potentialPayout,
                profit = position.potentialPayout - position.confirmedAmount,
                createdAtMs = position.openedAt.time,
                closesAtMs = closesAtMs,
            )
        )
    }

    /**
     * Estimates proceeds from the bids on the side of the held option, for confirmedQty contracts
     * at the position's contract price in cents.
     */
    private fun calculatePayout(
        position: PredictionPosition,
        selectedOption: Option,
    ) = payoutCalculator.estimateSellProceeds(
        bids = position.predictionOrderBook.getBids2(selectedOption),
        contractsCount = position.confirmedQty,
        contractPriceCents = position.getContractPriceCents(),
    )

    private fun buildMarketCard(
        state: DetailedActivePredictionState,
        market: PredictionMarketWithPositions?,
    ): PredictionMarketHeader? {
        // The title comes from the event's market matching state.marketId, otherwise from the
        // positions market; when neither exists the card is null, so mapState reports a resolved
        // market.
        return state.predictionEvent?.let { event ->
            val market = event.markets.firstOrNull { it.marketId == state.marketId }?.title
                ?: market?.marketTitle
                ?: return@let null

            PredictionMarketHeader(
                eventId = event.eventId,
                marketId = state.marketId,
                imageData = predictionIconMapper.resolve(event.imageUrl),
                eventTitle = event.title,
                marketTitle = market,
                startTimeMs = event.opensAt.time,
                endTimeMs = event.closesAt.time,
            )
        }
    }

    /**
     * Both eventId and marketId must match; when nothing matches, the result is null and the
     * active market shows no positions.
     */
    private fun findMarketWithPositions(state: DetailedActivePredictionState) =
        state.activeMarkets.find { it.eventId == state.eventId && it.marketId == state.marketId }
}
