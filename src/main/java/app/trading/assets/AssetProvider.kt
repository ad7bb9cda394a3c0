package app.trading.assets

import app.domain.trading.DefaultTradingToolProvider
import com.lorremex.trading.data.types.Config.TradingTool

/**
 * The asset of each trading tool that the trading screen can open with. Written: no file holds
 * it; AssetSelectionManager calls it. The default tool comes first, then the others; within a
 * tool the last asset chosen there, then the first available one, then the first listed.
 */
class AssetProvider(
    private val selectors: Map<TradingTool, TradingToolAssetSelector>,
    private val defaultTradingToolProvider: DefaultTradingToolProvider,
) {
    private val lastSelectedRics = mutableMapOf<TradingTool, String>()

    /** True when the tool has an active asset for the account type and may be traded. */
    fun isClickable(tradingTool: TradingTool, accountType: String): Boolean =
        selectors[tradingTool]?.isAccountTypeEnabled(accountType) == true

    fun onAssetSelected(asset: Asset) {
        lastSelectedRics[asset.tradingTool] = asset.ric
    }

    fun getDefaultAsset(): Asset? {
        val defaultTool = defaultTradingToolProvider.defaultTool
        val tools = listOf(defaultTool) + TradingTool.tradingToolValues.filter { it != defaultTool }
        return tools.firstNotNullOfOrNull { tool ->
            selectors[tool]?.let { it.findAssetByRic(lastSelectedRics[tool]) ?: it.findAvailableAsset() ?: it.findDefaultAsset() }
        }
    }
}
