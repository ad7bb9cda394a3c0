package com.lorremex.trading.modules.trading.cfd.chart

import app.candles.OhlcQuote
import app.logo.isSupported
import app.stories.scope.CoroutineScopeFactory
import app.trading.assets.Asset
import cfd.CfdDealsController
import Fc5T0FeN4yead6kFCgXSHOmg3v.DealAmountErrorFormatter
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.modules.trading.charts.ChartPresenter
import trading.deals.DealInitializeListener
import trading.deals.DealsManager
import java.util.Calendar

class CfdChartPresenter(
    coroutineScopeFactory: CoroutineScopeFactory,
    private val dealsManager: DealsManager,
    private val cfdChartDealsController: CfdDealsController,
    private val cfdErrorLocalizer: DealAmountErrorFormatter,
) : ChartPresenter<CfdChartFragment>(coroutineScopeFactory) {

    private val dealInitializeListener = object : DealInitializeListener {
        override fun onDealPending() {
            fragment?.zoomToLatest()
        }

        override fun onDealPendingCleared() {
            fragment?.clearSeries()
        }
    }

    private fun subscribeDeals(ric: String) {
        dealsInitializeController.addListener(dealInitializeListener)
        dealsManager.addRicListener(dealsListener, TradingType.CFD, ric)
    }

    private fun unregisterDealsListeners() {
        dealsManager.removeListener(dealsListener, TradingType.CFD)
        dealsInitializeController.unregisterListeners()
    }

    private val dealsListener = object : DealsManager.DealsListener<CfdDeal> {
        override fun onRicDeals(ric: String, deals: List<CfdDeal>) {
            // Deals that arrive while no surface exists are dropped.
            val surface = fragment?.surface ?: return
            deals.forEach { deal ->
                cfdChartDealsController.updateSeries(deal, surface)
            }
        }

        override fun onDeal(deal: CfdDeal) {
            val fragment = fragment ?: return
            val currentAsset = currentAsset

            // Deals for another asset or another account type are ignored.
            if (currentAsset?.ric == deal.assetRic && deal.dealType == accounts.accountType) {
                cfdChartDealsController.addSeries(deal, surface = fragment.surface)
                fragment.clearSeries()
            }
        }

        // A null list only clears the series, and each error is shown as its own message.
        override fun onErrors(errors: MutableList<Error>?) {
            fragment?.clearSeries()
            fragment?.let {
                errors?.forEach { error ->
                    it.showError(message = cfdErrorLocalizer.formatError(error))
                }
            }
        }
    }

    override fun onQuoteUpdated(ric: String, lastOhlcQuote: OhlcQuote) {
        // Quote updates are not handled by this presenter.
    }

    override fun onAssetSelected(asset: Asset) {
        subscribeDeals(asset.ric)
    }

    override fun onCurrentAssetChanged(asset: Asset?) {
        super.onCurrentAssetChanged(asset)
        // Listeners for the previous asset are dropped and its series cleared; onAssetSelected
        // subscribes again for the new asset.
        unregisterDealsListeners()
        clearDeals()
    }

    override fun refreshDeals() {
        currentAsset?.let { currentAsset ->
            fragment?.let { fragment ->
                cfdChartDealsController.clearSeries(fragment.surface)

                dealsManager.getDeals(TradingType.CFD, currentAsset.ric)
                    .forEach { cfdChartDealsController.addSeries(it, fragment.surface) }
            }
        }
        // Runs even when there is no current asset or fragment.
        updateMaxScrollDate()
    }

    override fun clearDeals() {
        fragment?.surface?.let { cfdChartDealsController.clearSeries(it) }
    }

    override fun isAssetVisible(asset: Asset): Boolean {
        return asset.tradingTool.isSupported()
    }

    override fun onDetach() {
        unregisterDealsListeners()
        super.onDetach()
    }

    override fun updateMaxScrollDate() {
        // The limit is one calendar day past the current time, so a chart opened at 18:00 on the
        // 31st can scroll to 18:00 on the 1st of the next month.
        val endTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }
        fragment?.setMaxScrollDate(endTime.time)
    }
}
