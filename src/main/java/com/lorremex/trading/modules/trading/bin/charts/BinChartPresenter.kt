/*
 * Draws option deals and the expiration line on the chart that ChartPresenter manages. Once a view
 * attaches, it collects deal states to add or remove forecast marks. It also collects the current
 * expiration, which caps scrolling and redraws the annotation. Asset changes start or stop
 * watching through the forecast manager, and fillChartContent redraws every current deal from
 * scratch.
 */
package com.lorremex.trading.modules.trading.bin.charts

import app.candles.OhlcQuote
import app.chart.forecast.DealForecastManager
import app.expiration.Expiration
import app.expiration.ExpirationsManager
import app.logo.isOption
import app.stories.scope.ScreenScope
import app.trading.assets.Asset
import app.trading.deals.BinDealsCreatedState
import app.trading.deals.BinDealsErrorState
import app.trading.deals.BinDealsFinishedState
import app.trading.deals.BinDealsState
import app.trading.deals.BinDealsViewModel
import com.lorremex.trading.modules.trading.charts.ChartPresenter
import expiration.annotation.DefaultExpirationAnnotation
import Fc5T0FeN4yead6kFCgXSHOmg3v.DealAmountErrorFormatter

/**
 * The option chart: the selected option's quotes, the forecast marks of its open deals on the
 * current account ([BinDealsViewModel]) and the current expiration's line.
 */
class BinChartPresenter internal constructor(
    coroutineScopeFactory: ScreenScope,
    private val binDealsViewModel: BinDealsViewModel,
    private val dealForecastManager: DealForecastManager,
    private val expirationsManager: ExpirationsManager,
    private val expirationAnnotation: DefaultExpirationAnnotation,
    private val errorLocalizer: DealAmountErrorFormatter,
) : ChartPresenter<BinChartFragment>(coroutineScopeFactory) {

    override fun onViewAttached(view: BinChartFragment) {
        super.onViewAttached(view)
        // The subscription is requested before collecting starts, and each collector runs in its
        // own launched coroutine, so the two flows are followed independently.
        binDealsViewModel.subscribeToDeals()
        launch { binDealsViewModel.stateFlow.collect(::onDealsState) }
        launch {
            // Each new expiration caps how far the chart scrolls and rebuilds the annotation at
            // once.
            expirationsManager.currentExpirationFlow.collect { expiration ->
                view.setMaxScrollDate(expiration.expireAt)
                updateExpirationAnnotation(expiration)
            }
        }
    }

    private fun onDealsState(state: BinDealsState) {
        // States that arrive while no view is attached are dropped, and a later fillChartContent
        // redraws from getCurrentDeals. In an error state, each error is localized and shown on
        // its own.
        val fragment = view ?: return
        when (state) {
            // A refill of the chart's content that ran before this state came has drawn the deal already.
            is BinDealsCreatedState -> dealForecastManager.run {
                removeDeal(state.deal, fragment.surface)
                addDeal(state.deal, fragment.surface)
            }
            is BinDealsFinishedState -> state.deals.forEach { dealForecastManager.removeDeal(it, fragment.surface) }
            is BinDealsErrorState -> state.errors.forEach { fragment.showError(errorLocalizer.localize(it)) }
        }
    }

    private fun updateExpirationAnnotation(expiration: Expiration) {
        // The annotation combines the latest OHLC quote with the expiration; view?. skips the
        // whole call, so nothing is built while there is no view.
        view?.showExpiration(expirationAnnotation.createAnnotation(lastOhlcQuote(), expiration))
    }

    override fun onLastQuoteUpdated(ric: String, lastOhlcQuote: OhlcQuote) {
        // Each new last quote rebuilds the annotation from the current expiration; the quote
        // itself is read through lastOhlcQuote().
        updateExpirationAnnotation(expirationsManager.currentExpiration)
    }

    override fun prepareAsset(asset: Asset) {
        dealForecastManager.watchAsset(asset)
    }

    override fun onAssetDeselected(asset: Asset?) {
        // A null asset skips unwatching, but the chart content is cleared either way.
        super.onAssetDeselected(asset)
        asset?.let { dealForecastManager.unwatchAsset(it) }
        clearChartContent()
    }

    override fun fillChartContent() {
        val fragment = view ?: return
        // Clearing first keeps repeated fills from drawing a deal twice.
        dealForecastManager.clearDeals(fragment.surface)
        binDealsViewModel.getCurrentDeals().forEach { dealForecastManager.addDeal(it, fragment.surface) }
    }

    override fun clearChartContent() {
        view?.surface?.let { dealForecastManager.clearDeals(it) }
    }

    /**
     * Only assets whose trading tool isOption accepts use this chart.
     */
    override fun isAssetSupported(asset: Asset): Boolean = isOption(asset.tradingTool)
}
