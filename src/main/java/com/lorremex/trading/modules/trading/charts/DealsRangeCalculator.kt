/*
 * Widens a min/max range so it covers the rates of an asset's deals that pass the filter.
 */
package com.lorremex.trading.modules.trading.charts

import accounts.AccountManager
import com.lorremex.trading.data.types.deal.Deal
import app.logo.toTradingType
import app.trading.assets.Asset
import filters.TradingDealsFilter
import trading.deals.DealsManager
import kotlin.math.max
import kotlin.math.min

class DealsRangeCalculator(
    private val dealsManager: DealsManager,
    private val accountTypeManager: AccountManager,
    private val tradingDealsFilter: TradingDealsFilter
) {
    fun calculateRange(asset: Asset, minValue: Double, maxValue: Double): Pair<Double, Double> {
        // Deals are looked up by ric and by a trading type taken from the tool and the current
        // account type. With no deals the bounds come back unchanged. For example, (10, 20) with
        // rates 8 and 15 gives (8, 20).
        return dealsManager.getDeals<Deal>(asset.tradingTool.toTradingType(accountTypeManager.currentAccountType),
            asset.ric)
            .asSequence()
            .filter(tradingDealsFilter::filterDeal)
            .fold(minValue to maxValue) { (currentMin, currentMax), deal ->
                (min(currentMin, deal.dealRate) to max(currentMax, deal.dealRate))
            }
    }
}
