package app.trading.income

import accounts.AccountManager
import app.assets.AssetSelectionManager
import app.candles.QuoteData
import app.candles.RealtimeCandleCache
import app.flow2.createSharedFlowWithDefaultBuffer
import app.flow2.onStartAndCompletion
import app.logo.toTradingType
import app.trading.assets.Asset
import com.lorremex.trading.data.types.deal.Deal
import com.lorremex.trading.data.types.deal.TradingType
import CoroutineHelpers.shareWithDefaults
import trading.deals.DealCache
import trading.deals.getProfitAt
import trading.filter.TradingDealsFilter

class TradingIncome(
    private val tabManager: AssetSelectionManager,
    private val quotesDataManager: RealtimeCandleCache,
    private val accountTypeManager: AccountManager,
    private val tradingDealsFilter: TradingDealsFilter,
    private val dealsLoaders: Map<TradingType, DealCache<out Deal>>
) {

    private val expectedIncomeState = createSharedFlowWithDefaultBuffer<Long>()
    /**
     * Candle and asset listeners are attached only while this flow has collectors: subscribe() on
     * start, unsubscribe() on completion.
     */
    val incomeFlow = expectedIncomeState
        .onStartAndCompletion({ subscribe() }, { unsubscribe() })
        .shareWithDefaults()

    private fun onAssetSelected(oldAsset: Asset?, newAsset: Asset) {
        // Remove listener of previous asset
        if (oldAsset != null) {
            // Removal works because bound references to the same method on the same instance
            // compare equal in Kotlin.
            quotesDataManager.removeCandleListener(oldAsset.ric, ::onLastQuoteChange)
        }

        // Add listener for new asset
        quotesDataManager.addCandleListener(newAsset.ric, ::onLastQuoteChange)
    }

    private fun onLastQuoteChange(ric: String, quoteData: QuoteData) {
        // With no selected asset, nothing is emitted.
        val asset = tabManager.currentAsset ?: return
        val accountType = accountTypeManager.currentAccountType

        val tradingType = asset.tradingTool.toTradingType(accountType)
        // getValue throws if no loader is registered for this trading type.
        val dealsManager = dealsLoaders.getValue(tradingType)

        val dealsForAsset = dealsManager.getDealsFor(ric)
        val quote = quoteData.rate

        // A zero total is still published when no deal passes the filter. For example, profits of
        // 150 and -40 publish 110.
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
        // The result of tryEmit is ignored, so a value it cannot emit without suspending is lost.
        expectedIncomeState.tryEmit(expectedIncome)
    }

    private fun subscribe() {
        tabManager.addAssetChangeListener(::onAssetSelected)

        // Add listener for initial asset
        tabManager.currentAsset
            ?.let { asset ->
                quotesDataManager.addCandleListener(asset.ric, ::onLastQuoteChange)
            }
    }

    fun hasQualifyingDeals(): Boolean {
        // Returns false when no asset is selected.
        val asset = tabManager.currentAsset ?: return false
        val accountType = accountTypeManager.currentAccountType

        val tradingType = asset.tradingTool.toTradingType(accountType)
        val dealsManager = dealsLoaders.getValue(tradingType)

        val dealsForAsset = dealsManager.getDealsFor(asset.ric)

        return dealsForAsset.any(tradingDealsFilter::filterDeal)
    }

    private fun unsubscribe() {
        tabManager.removeAssetChangeListener(::onAssetSelected)

        tabManager.currentAsset
            ?.let { asset ->
                quotesDataManager.removeCandleListener(asset.ric, ::onLastQuoteChange)
            }
    }
}
