package tradingtool

import app.assets.AssetSelectionManager
import app.domain.trading.DefaultTradingToolProvider
import com.lorremex.trading.data.types.Config.TradingTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * The trading tool the chart shows: the selected asset's, or the default tool before an asset is
 * selected.
 */
class TradingToolObserver(
    private val assetSelectionManager: AssetSelectionManager,
    private val defaultTradingToolProvider: DefaultTradingToolProvider,
) {
    val toolFlow: Flow<TradingTool> = assetSelectionManager.getCurrentAssetFlow()
        .map { it?.tradingTool ?: defaultTradingToolProvider.defaultTool }
        .distinctUntilChanged()

    fun getTool(): TradingTool =
        assetSelectionManager.currentAsset?.tradingTool ?: defaultTradingToolProvider.defaultTool
}
