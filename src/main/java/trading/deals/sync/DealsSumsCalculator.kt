package trading.deals.sync

import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import trading.deals.DealsManager

/** The totals of a trading type's open deals: their expected income and their invested volume. */
class DealsSumsCalculator(private val dealsManager: DealsManager) {

    fun calculateIncome(tradingType: TradingType): Long = dealsManager.getDeals<Deal>(tradingType).sumOf { it.income }

    fun calculateVolume(tradingType: TradingType): Long = dealsManager.getDeals<Deal>(tradingType).sumOf { it.amount }
}
