/*
 * Computes the expected income of the deals on the selected asset and streams it through
 * incomeFlow. Collecting incomeFlow registers an asset-change listener and a tick listener for the
 * current asset, and ending collection removes both. Each tick recomputes the total and emits it.
 * On an asset change, the tick listener moves from the old asset's ric to the new one.
 * hasQualifyingDeals runs the same deal lookup on demand, without a quote.
 */
package app.trading.income

import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.candles.QuoteData
import app.candles.RealtimeCandleCache
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.onStartAndCompletion
import app.logo.toTradingType
import app.trading.assets.Asset
import app.trading.assets.AssetChangeListener
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import trading.deals.DealCache
import trading.deals.getProfitAt
import filters.TradingDealsFilter

class TradingIncome(
    private val tabManager: AssetSelectionManager,
    private val quotesDataManager: RealtimeCandleCache,
    private val accountTypeManager: AccountManager,
    private val tradingDealsFilter: TradingDealsFilter,
    private val dealsLoaders: Map<TradingType, DealCache<out Deal>>
) {

    private val expectedIncomeState = createSharedFlowWithDefaultBuffer<Long>()
    /**
     * Listeners are attached only while incomeFlow is collected: subscribe runs on start,
     * unsubscribe on completion.
     */
    val incomeFlow = expectedIncomeState
        .onStartAndCompletion({ subscribe() }, { unsubscribe() })

    private val quoteListener = RealtimeCandleCache.CandleDataListener(::onLastQuoteChange)
    private val assetListener = AssetChangeListener(::onAssetSelected)

    private fun onAssetSelected(oldAsset: Asset?, newAsset: Asset) {
        // Remove listener of previous asset
        if (oldAsset != null) {
            quotesDataManager.removeTickListener(oldAsset.ric, quoteListener)
        }

        // Add listener for new asset
        quotesDataManager.addTickListener(newAsset.ric, quoteListener)
    }

    private fun onLastQuoteChange(ric: String, quoteData: QuoteData) {
        // With no selected asset the tick is ignored and nothing is published. The trading type
        // comes from the current asset, while deals are looked up by the tick's ric.
        val asset = tabManager.currentAsset ?: return
        val accountType = accountTypeManager.currentAccountType

        val tradingType = asset.tradingTool.toTradingType(accountType)
        // getValue throws if no cache is registered for the derived trading type.
        val dealsManager = dealsLoaders.getValue(tradingType)

        val dealsForAsset = dealsManager.dealsForRic(ric)
        val quote = quoteData.rate

        // Sums each filtered deal's profit at this rate: profits 150 and -40 give 110. No matching
        // deals publish 0.
        var expectedIncome: Long = 0
        dealsForAsset
            .asSequence()
            .filter(tradingDealsFilter::filterDeal)
            .forEach { deal ->
                expectedIncome += deal.getProfitAt(quote)
            }

        publishExpectedIncome(expectedIncome)
    }

    private fun publishExpectedIncome(expectedIncome: Long) {
        expectedIncomeState.tryEmit(expectedIncome)
    }

    private fun subscribe() {
        tabManager.addAssetChangeListener(assetListener)

        // Add listener for initial asset
        tabManager.currentAsset
            ?.let { asset ->
                quotesDataManager.addTickListener(asset.ric, quoteListener)
            }
    }

    /**
     * Returns false when no asset is selected. Otherwise it returns true if any deal for that
     * asset's ric passes the filter.
     */
    fun hasQualifyingDeals(): Boolean {
        val asset = tabManager.currentAsset ?: return false
        val accountType = accountTypeManager.currentAccountType

        val tradingType = asset.tradingTool.toTradingType(accountType)
        val dealsManager = dealsLoaders.getValue(tradingType)

        val dealsForAsset = dealsManager.dealsForRic(asset.ric)

        return dealsForAsset.any(tradingDealsFilter::filterDeal)
    }

    private fun unsubscribe() {
        tabManager.removeAssetChangeListener(assetListener)

        // Removes the tick listener of the current asset, the one onAssetSelected left registered.
        tabManager.currentAsset
            ?.let { asset ->
                quotesDataManager.removeTickListener(asset.ric, quoteListener)
            }
    }
}
