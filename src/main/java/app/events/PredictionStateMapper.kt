/*
 * Turns a detailed prediction state into the event state a screen shows. toEventState first checks
 * whether the event is resolved, meaning it is missing or no longer among the open events, and in
 * that case returns only a header card. Otherwise it builds the header, the market cards, the
 * selected market's positions with estimated sell proceeds, and the best YES and NO prices from
 * that market's order book. Chart data and the time frame pass through unchanged.
 */
package app.events

import app.datetime.TimerFormatter
import app.money.MoneyFormatter
import app.predictions.PredictionMarketMapper
import app.predictions.PredictionTradeCalculator
import app.predictions.WebImageResolver
import app.prediction.model.ActivePredictionPositionVO
import com.lorremex.trading.data.types.PredictionEvent
import com.lorremex.trading.data.types.ObmeRa.PredictionMarketWithPositions
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition
import CalviRio.PredictionEventHeaderVO as PredictionEventHeader
import orderbook.getBestPrice
import orderbook.getBids2
import dev.zacsweers.metro.Inject

internal class PredictionStateMapper @Inject constructor(
    private val timerFormatter: TimerFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val payoutCalculator: PredictionTradeCalculator,
    private val predictionIconMapper: WebImageResolver
) {
    fun toEventState(state: DetailedPredictionState): EventState {
        // An event counts as resolved when it is null or its id matches no entry in
        // openPredictionEvents; with a null event the header is null too.
        if (state.predictionEvent == null || state.isEventAbsent()) {
            return EventState.ResolvedEvent(eventHeaderVO = state.predictionEvent?.toCard())
        }

        val event = state.predictionEvent
        val activeMarkets = event.markets
        // When selectedMarketId matches no active market, the lookups below give null to
        // getBestPrice.
        val activeBooks = activeMarkets.associate { it.marketId to it.predictionOrderBook }
        // Positions come from the state's own activeMarkets list, not from event.markets, so a
        // selected market missing from that list yields an empty position list.
        val marketWithPositions = state.findMarketWithPositions()

        val positions = (marketWithPositions?.positions ?: emptyList())
            .sortedWith(PositionComparator())
            .map { it.toPositionItem() }

        return EventState.ActiveEvent(
            eventHeaderVO = event.toCard(),
            marketCardVOs = PredictionMarketMapper.toMarketItems(activeMarkets, state.actualProbabilities),
            activePositionVOs = positions,
            selectedMarketId = state.selectedMarketId,
            noPrice = activeBooks[state.selectedMarketId].getBestPrice(PredictionPosition.Option.NO),
            yesPrice = activeBooks[state.selectedMarketId].getBestPrice(PredictionPosition.Option.YES),
            dataSeriesWrapper = state.dataSeriesWrapper,
            selectedTimeFrame = state.selectedTimeFrame
        )
    }

    fun formatPrice(price: Long): String = moneyFormatter.formatPlain(price)

    private fun DetailedPredictionState.findMarketWithPositions(): PredictionMarketWithPositions? {
        // A match needs both the event id and the selected market id, so positions from another
        // event that shares the market id are left out.
        return activeMarkets.find { it.eventId == predictionEvent?.eventId && it.marketId == selectedMarketId }
    }

    private fun DetailedPredictionState.isEventAbsent(): Boolean {
        return openPredictionEvents.none { it.eventId == predictionEvent?.eventId }
    }

    private fun PredictionEvent.toCard(): PredictionEventHeader {
        return PredictionEventHeader(
            eventId = eventId,
            imageData = predictionIconMapper.resolve(imageUrl),
            title = title,
            endTimeMs = closesAt.time
        )
    }

    private fun PredictionPosition.toPositionItem(): ActivePredictionPositionVO {
        val positionOption = PredictionPosition.Option.fromString(this.option)
        return ActivePredictionPositionVO(
            id = positionId,
            positionOption = positionOption,
            contractsAmount = confirmedQty,
            price = confirmedAmount,
            sellPrice = computePayout(this, positionOption)
        )
    }

    private fun computePayout(position: PredictionPosition, option: PredictionPosition.Option): Long {
        val bids = position.predictionOrderBook.getBids2(option)
        // Proceeds are estimated from the bids on the position's own option side of its embedded
        // order book, for its whole confirmed quantity at its contract price.
        return payoutCalculator.estimateSellProceeds(bids, position.confirmedQty, position.getContractPriceCents())
    }

    // Orders NO positions before all others.
    private class PositionComparator : Comparator<PredictionPosition> {
        override fun compare(left: PredictionPosition, right: PredictionPosition): Int {
            val leftIsNo = left.option == "NO"
            val rightIsNo = right.option == "NO"
            // Booleans order false before true, so swapping the arguments puts NO first: left NO
            // and right YES gives compareValues(false, true), a negative result. Two NO or two
            // non-NO positions compare equal, and the stable sortedWith keeps their order.
            return compareValues(rightIsNo, leftIsNo)
        }
    }
}
