/*
 * Converts a MarketHistoryState into the screen's MarketHistoryUiState. toUiState passes the
 * paginated history and the private row mapper to PaginationItemFactory, and reads the load-more
 * flag from the same state. Each row gets a type, an amount from the currency formatter, and time
 * and date text from the date formatter.
 */
package app.markethistory

import app.datetime.DateFormatter
import app.market.balance.CurrencyFormatter
import app.paging.canLoadMore
import com.lorremex.trading.data.types.MarketBalanceHistory
import com.lorremex.trading.modules.market.history.ui.item.MarketHistoryListItemVO
import com.lorremex.trading.modules.market.history.ui.item.MarketHistoryType
import com.lorremex.trading.modules.market.history.ui.item.MarketHistoryTypeSign
import utils.paging.ui.PaginationItemFactory

class MarketHistoryUiStateMapper(
    private val dateFormatter: DateFormatter,
    private val marketCoinFormatter: CurrencyFormatter,
) {

    /**
     * The row id is the entry's toString text, so entries with matching string forms share an id.
     */
    private fun mapMarketHistoryListItemVO(item: MarketBalanceHistory): MarketHistoryListItemVO {
        // The type is resolved once and reused for the row and for the sign prefix on its amount.
        val type = MarketHistoryType.fromType(item.type)
        return MarketHistoryListItemVO(
            id = item.toString(),
            type = type,
            changeText = formatChangeText(item, type),
            time = dateFormatter.formatShortTime(item.date),
            dateLabel = dateFormatter.formatMediumDate(item.date),
        )
    }

    // Positive changes are prefixed with the sign of their history type.
    private fun formatChangeText(item: MarketBalanceHistory, type: MarketHistoryType) = item.run {
        "${if (change > 0) MarketHistoryTypeSign.sign(type) else ""}${marketCoinFormatter.formatCents(item.change)}"
    }

    fun toUiState(state: MarketHistoryState) = MarketHistoryUiState(
        selectedMarketHistoryFilter = state.selectedMarketHistoryFilter,
        listItems = PaginationItemFactory.buildItems(
            state.marketBalanceHistory,
            ::mapMarketHistoryListItemVO,
        ),
        isLoadMoreAvailable = state.marketBalanceHistory.canLoadMore,
    )
}
