/*
 * Turns the detailed-history state into its UI state: the optional position yields both a header
 * and a history-position view object, and each loaded order becomes an order card through the
 * shared pagination item builder. Dates, money, images and end dates go through the injected
 * formatters and resolver, and the mapper keeps no state of its own between calls. Only
 * mapDetailedHistoryState and formatBalance are public.
 */
package history.prediction.ui

import app.datetime.DateFormatter
import app.history.HistoryPredictionPositionVO as HistoryPredictionPosition
import app.money.MoneyFormatter
import app.paging.canLoadMore
import app.predictions.WebImageResolver
import app.predictions4.PositionPnlCalculator
import app.predictions4.PredictionPositionFormatter
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition
import com.lorremex.trading.data.types.PredictionOrders.Order
import predictions.detailedHistory.PredictionOrderCardVO
import predictions.detailedHistory.PredictionPositionHeaderVO
import dev.zacsweers.metro.Inject
import utils.paging.ui.PaginationItemFactory

@Inject
class PredictionHistoryMapper(
    private val dateFormatter: DateFormatter,
    private val moneyFormatter: MoneyFormatter,
    private val predictionPositionEndDateMapper: PredictionPositionFormatter,
    private val predictionIconMapper: WebImageResolver,
) {

    /**
     * Profit comes from PositionPnlCalculator on the raw position, and the status goes through
     * mapPositionStatus, so an unrecognised status makes this whole mapping throw.
     */
    private fun mapHistoryPosition(position: PredictionPosition) = HistoryPredictionPosition(
        id = position.positionId,
        status = mapPositionStatus(position.status),
        imageData = predictionIconMapper.resolve(position.imageUrl),
        eventTitle = position.eventTitle,
        marketTitle = position.marketTitle,
        profit = PositionPnlCalculator.calculate(position),
        startDate = dateFormatter.formatFullDate(position.openedAt),
        endDate = predictionPositionEndDateMapper.formatSettledAt(position)
    )

    private fun mapPositionSummary(position: PredictionPosition) = PredictionPositionHeaderVO(
        eventId = position.eventId,
        marketId = position.marketId,
        imageData = predictionIconMapper.resolve(position.imageUrl),
        eventTitle = position.eventTitle,
        marketTitle = position.marketTitle,
    )

    /**
     * Only these three exact strings are accepted; any other value, including a differently cased
     * one such as "closed", reaches error() and throws IllegalStateException.
     */
    private fun mapPositionStatus(status: String) = when (status) {
        "CLOSED" -> HistoryPredictionPosition.Status.SOLD
        "SETTLED" -> HistoryPredictionPosition.Status.RESOLVED
        "AWAITING_SETTLEMENT" -> HistoryPredictionPosition.Status.AWAITING_SETTLEMENT
        else -> error("Unexpected position status: $status")
    }

    /**
     * The shown fee is the order fee plus the provider fee, and a null confirmedQty makes
     * requireNotNull throw IllegalArgumentException for the whole list.
     */
    private fun mapPredictionOrderCardVO(order: Order) = PredictionOrderCardVO(
        id = order.orderId,
        side = order.side,
        positionOption = PredictionPosition.Option.fromString(order.option),
        date = dateFormatter.formatMediumDateShortTime(order.createdAt),
        contractsAmount = requireNotNull(order.confirmedQty).toDouble(),
        amount = order.totalConfirmedAmount,
        fee = order.fee + order.feeProvider
    )

    fun formatBalance(balance: Long) = moneyFormatter.formatPlain(balance)

    /**
     * When position is null, headerVO and positionVO are both null, while the order cards and the
     * load-more flag are still built from historyOrders.
     */
    fun mapDetailedHistoryState(state: DetailedHistoryPredictionState) =
        DetailedHistoryPredictionUiState(
            headerVO = state.position?.let(::mapPositionSummary),
            positionVO = state.position?.let(::mapHistoryPosition),
            listItems = PaginationItemFactory.buildItems(state.historyOrders, ::mapPredictionOrderCardVO),
            isLoadMoreAvailable = state.historyOrders.canLoadMore
        )
}
