/*
 * Draws CFD deals as chart series for the selected asset. When an asset is prepared, a
 * deal-initialization listener and a CFD deals listener are registered for that asset's ric.
 * Deselecting the asset unregisters both and clears the surface; dropping the view only
 * unregisters them. fillChartContent rebuilds the series from the deals manager's current list,
 * then limits scrolling to one day ahead. Listener callbacks only act while a view is attached.
 */
package com.lorremex.trading.modules.trading.cfd.chart

import app.candles.OhlcQuote
import app.logo.isCfd
import app.stories.scope.ScreenScope
import app.trading.assets.Asset
import Fc5T0FeN4yead6kFCgXSHOmg3v.IncomeSeriesManager as CfdDealsController
import Fc5T0FeN4yead6kFCgXSHOmg3v.DealAmountErrorFormatter
import com.lorremex.trading.data.types.Error
import com.lorremex.trading.data.types.deal.CfdDeal
import com.lorremex.trading.data.types.deal.TradingType
import com.lorremex.trading.modules.trading.charts.ChartPresenter
import trading.deals.DealInitializeListener
import trading.deals.DealsManager
import java.util.Calendar

internal class CfdChartPresenter(
    coroutineScopeFactory: ScreenScope,
    private val dealsManager: DealsManager,
    private val cfdChartDealsController: CfdDealsController,
    private val cfdErrorLocalizer: DealAmountErrorFormatter,
) : ChartPresenter<CfdChartFragment>(coroutineScopeFactory) {

    private val dealInitializeListener = object : DealInitializeListener {
        override fun onDealPending() {
            view?.zoomToLatest()
        }

        override fun onDealsReady() {
            view?.clearSeries()
        }
    }

    /**
     * Called from prepareAsset; the matching removal happens in onAssetDeselected and onDropView.
     */
    private fun subscribeDeals(ric: String) {
        dealsInitializeController.register(dealInitializeListener)
        dealsManager.addListener(dealsListener, TradingType.CFD, ric)
    }

    private fun unregisterDealsListeners() {
        dealsManager.removeListener(dealsListener, TradingType.CFD)
        dealsInitializeController.unregisterListeners()
    }

    private val dealsListener = object : DealsManager.DealsListener<CfdDeal> {
        override fun onRicDeals(ric: String, deals: List<CfdDeal>) {
            val surface = view?.surface ?: return
            deals.forEach { deal ->
                cfdChartDealsController.removeSeries(deal, surface)
            }
        }

        override fun onDeal(deal: CfdDeal) {
            val fragment = view ?: return
            val currentAsset = currentAsset()

            // A deal is drawn only if it belongs to the asset now shown and its deal type matches
            // the current account type, so deals for other rics or account types are ignored.
            if (currentAsset?.ric == deal.assetRic && deal.dealType == accountTypeManager.currentAccountType) {
                cfdChartDealsController.addSeries(deal, surface = fragment.surface)
                fragment.clearSeries()
            }
        }

        // A null error list only clears the view's series; otherwise each error is localized and
        // shown on its own.
        override fun onErrors(errors: List<Error>?) {
            view?.clearSeries()
            view?.let {
                errors?.forEach { error ->
                    it.showError(cfdErrorLocalizer.localize(error))
                }
            }
        }
    }

    override fun onLastQuoteUpdated(ric: String, lastOhlcQuote: OhlcQuote) {
        // Quote updates are not handled by this presenter.
    }

    override fun prepareAsset(asset: Asset) {
        subscribeDeals(asset.ric)
    }

    override fun onAssetDeselected(asset: Asset?) {
        super.onAssetDeselected(asset)
        unregisterDealsListeners()
        clearChartContent()
    }

    /**
     * The series are cleared before every CFD deal for the current ric is added again, so repeated
     * calls do not stack duplicate series.
     */
    override fun fillChartContent() {
        currentAsset()?.let { currentAsset ->
            view?.let { fragment ->
                cfdChartDealsController.clearSeries(fragment.surface)

                dealsManager.getDeals<CfdDeal>(TradingType.CFD, currentAsset.ric)
                    .forEach { cfdChartDealsController.addSeries(it, fragment.surface) }
            }
        }
        // This runs even when there is no asset or no view.
        updateMaxScrollDate()
    }

    override fun clearChartContent() {
        // Does nothing when no view or surface is attached.
        view?.surface?.let { cfdChartDealsController.clearSeries(it) }
    }

    override fun isAssetSupported(asset: Asset): Boolean {
        return asset.tradingTool.isCfd()
    }

    override fun onDropView() {
        // Listeners are removed before the superclass drops the view.
        unregisterDealsListeners()
        super.onDropView()
    }

    private fun updateMaxScrollDate() {
        // A call at noon sets the limit to noon the next day; Calendar rolls over the month and
        // year at their ends.
        val endTime = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, 1)
        }
        view?.setMaxScrollDate(endTime.time)
    }
}
