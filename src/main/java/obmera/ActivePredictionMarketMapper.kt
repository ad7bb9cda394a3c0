/*
 * Converts paginated active-market state into UI models. Each market card gets its positions
 * sorted NO-first, then each position is mapped with a sell estimate taken from the order-book
 * bids for its option. A nested factory builds the mapper from injected providers.
 */
package obmera

import com.lorremex.trading.data.types.ObmeRa.PredictionMarketWithPositions
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition
import dev.zacsweers.metro.internal.Factory
import app.money.MoneyFormatter
import orderbook.getBids2
import utils.paging.ui.PaginationItemFactory
import app.paging.canLoadMore
import app.prediction.model.ActivePredictionMarketCardVO
import app.prediction.model.ActivePredictionPositionVO
import app.predictions.PredictionTradeCalculator
import app.predictions.WebImageResolver
import app.core.functional.Provider
import app.text.fromString
import app.datetime.TimerFormatter

class ActivePredictionMarketMapper(
    private val timerFormatter: TimerFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val payoutCalculator: PredictionTradeCalculator,
    private val predictionIconMapper: WebImageResolver
) {

    // Orders "NO" positions before all others.
    private class PredictionOptionComparator : Comparator<PredictionPosition> {
        /**
         * Booleans order false before true, and the arguments are swapped, so a NO position sorts
         * first: o1 NO and o2 YES gives compareValues(false, true), which is negative. Two NO or
         * two non-NO positions compare equal, and sortedWith is stable, so those keep their input
         * order.
         */
        override fun compare(o1: PredictionPosition, o2: PredictionPosition): Int {
            return compareValues(
                o2.option == "NO",
                o1.option == "NO"
            )
        }
    }

    /**
     * Item building is handed to PaginationItemFactory with mapActiveMarketCardVO as the
     * per-market mapper. Whether more pages can load is read straight from the paging state.
     */
    fun mapState(state: ActiveObmeRaState): ActiveObmeRaUiState =
        ActiveObmeRaUiState(
            listItems = PaginationItemFactory.buildItems(state.activeMarkets, ::mapActiveMarketCardVO),
            isLoadMoreAvailable = state.activeMarkets.canLoadMore
        )

    /**
     * Passes the balance through the money formatter's plain format and does no mapping of its
     * own.
     */
    fun formatBalance(balance: Long): String =
        moneyFormatter.formatPlain(balance)

    private fun mapPosition(position: PredictionPosition): ActivePredictionPositionVO {
        val option = PredictionPosition.Option.fromString(position.option)

        // Bids are looked up for this position's own option, so the sell estimate uses the side
        // the position holds.
        val bestBidCents = position.predictionOrderBook.getBids2(option)
        // The estimate covers every confirmed contract at the position's contract price and
        // becomes sellPrice. The price field keeps the confirmed amount instead.
        val payoutProceedsCents = payoutCalculator.estimateSellProceeds(
            bids = bestBidCents,
            contractsCount = position.confirmedQty,
            contractPriceCents = position.getContractPriceCents()
        )

        return ActivePredictionPositionVO(
            id = position.positionId,
            positionOption = option,
            contractsAmount = position.confirmedQty,
            price = position.confirmedAmount,
            sellPrice = payoutProceedsCents,
        )
    }

    private fun mapActiveMarketCardVO(activeMarket: PredictionMarketWithPositions): ActivePredictionMarketCardVO {
        // The icon comes from the first position's image URL, so a market with no positions passes
        // null to resolve. A missing close time becomes 0L for endTimeMs. Positions are sorted
        // before mapping, so their order on the card follows the comparator.
        return ActivePredictionMarketCardVO(
            id = activeMarket.marketId,
            eventId = activeMarket.eventId,
            iconData = predictionIconMapper.resolve(activeMarket.positions.firstOrNull()?.imageUrl),
            eventTitle = activeMarket.eventTitle.fromString(),
            marketTitle = activeMarket.marketTitle.fromString(),
            endTimeMs = activeMarket.closesAt?.time ?: 0L,
            positions = activeMarket.positions.sortedWith(PredictionOptionComparator()).map(::mapPosition)
        )
    }

    // Builds mappers from the injected providers.
    class ActivePredictionMarketMapperProvider private constructor(
        private val timerFormatterProvider: Provider<TimerFormatter>,
        private val moneyFormatterProvider: Provider<MoneyFormatter>,
        private val payoutCalculatorProvider: Provider<PredictionTradeCalculator>,
        private val predictionIconMapperProvider: Provider<WebImageResolver>
    ) : Factory<ActivePredictionMarketMapper> {
        /**
         * Each call pulls a value from every provider, once apiece, and hands them to create, so
         * every invoke builds a new mapper.
         */
        override fun invoke(): ActivePredictionMarketMapper {
            return create(
                timerFormatterProvider.invoke(),
                moneyFormatterProvider.invoke(),
                payoutCalculatorProvider.invoke(),
                predictionIconMapperProvider.invoke()
            )
        }

        companion object {
            @JvmStatic
            public fun create(
                timerFormatter: TimerFormatter,
                moneyFormatter: MoneyFormatter,
                payoutCalculator: PredictionTradeCalculator,
                predictionIconMapper: WebImageResolver
            ): ActivePredictionMarketMapper = ActivePredictionMarketMapper(
                timerFormatter = timerFormatter,
                moneyFormatter = moneyFormatter,
                payoutCalculator = payoutCalculator,
                predictionIconMapper = predictionIconMapper
            )

            /**
             * The provider class has a private constructor, so this is the only way to obtain one.
             * It only stores the providers for later invoke calls.
             */
            @JvmStatic
            public fun createFactory(
                timerFormatter: Provider<TimerFormatter>,
                moneyFormatter: Provider<MoneyFormatter>,
                payoutCalculator: Provider<PredictionTradeCalculator>,
                predictionIconMapper: Provider<WebImageResolver>
            ): Factory<ActivePredictionMarketMapper> = ActivePredictionMarketMapperProvider(
                timerFormatterProvider = timerFormatter,
                moneyFormatterProvider = moneyFormatter,
                payoutCalculatorProvider = payoutCalculator,
                predictionIconMapperProvider = predictionIconMapper
            )
        }
    }
}
