/*
 * Turns each ChartState emitted by a flow into a call on the presenter's view: ACTIVE and LOADING
 * hide the unavailable-asset layout, PLATFORM_DISABLED makes the view invisible and ASSET_ERROR
 * shows that layout. The view is cast to ChartFragment, and each call is skipped while it is null.
 */
package com.lorremex.trading.modules.trading.charts

import app.trading.assets.ChartState
import kotlinx.coroutines.flow.FlowCollector

class ChartStateCollector<T : ChartFragment<*, *>>(
        private val presenter: ChartPresenter<T>
) : FlowCollector<ChartState> {

    override suspend fun emit(chartState: ChartState) {
        // Any other state reaches the empty else branch and changes nothing.
        when (chartState) {
            ChartState.ACTIVE -> {
                // The asset is bound again only when one is set; the layout is hidden either way.
                presenter.currentAsset()?.let { tradingAsset ->
                    presenter.bindAsset(tradingAsset)
                }
                (presenter.view as ChartFragment<*, *>?)?.hideUnavailableAssetLayout()
            }
            ChartState.LOADING -> {
                (presenter.view as ChartFragment<*, *>?)?.hideUnavailableAssetLayout()
            }
            ChartState.PLATFORM_DISABLED -> {
                (presenter.view as ChartFragment<*, *>?)?.makeInvisible()
            }
            ChartState.ASSET_ERROR -> {
                (presenter.view as ChartFragment<*, *>?)?.showUnavailableAssetLayout()
            }
            else -> {
            }
        }
    }
}
