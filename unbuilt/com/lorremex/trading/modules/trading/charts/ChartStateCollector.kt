package com.lorremex.trading.modules.trading.charts

import app.trading.assets.ChartState
import flow.ValueCollector

class ChartStateCollector<T>(
        private val presenter: ChartPresenter<T>
) : ValueCollector<ChartState> {

    /**
     * States not listed are ignored, and each view call is skipped while the view is null.
     */
    override suspend fun emit(chartState: ChartState) {
        when (chartState) {
            ChartState.ACTIVE -> {
                // The trading tool is reapplied only when an asset is set; the layout is hidden
                // either way.
                presenter.tradingAsset?.let { tradingAsset ->
                    presenter.setTradingTool(tradingAsset)
                }
                (presenter.view as ChartFragment?)?.hideUnavailableAssetLayout()
            }
            ChartState.LOADING -> {
                (presenter.view as ChartFragment?)?.hideUnavailableAssetLayout()
            }
            ChartState.PLATFORM_DISABLED -> {
                (presenter.view as ChartFragment?)?.makeInvisible()
            }
            ChartState.ASSET_ERROR -> {
                (presenter.view as ChartFragment?)?.showUnavailableAssetLayout()
            }
            else -> {
            }
        }
    }
}
