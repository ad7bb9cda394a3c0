/*
 * Exposes the trading tool of the asset currently selected in AssetSelectionManager, both as a
 * flow mapped from the current-asset flow and as direct reads.
 */
package tool

import CoroutineHelpers.Flow
import CoroutineHelpers.asToolFlow
import CoroutineHelpers.map
import app.assets.AssetSelectionManager
import app.logo.isOption
import com.lorremex.trading.data.types.Config

class ToolSelector(
        private val tabManager: AssetSelectionManager
) {

    val toolFlow: Flow<Config.TradingTool?> =
            tabManager.currentAssetFlow.map { it?.tradingTool }.asToolFlow()

    val tool: Config.TradingTool?
        get() = tabManager.currentAsset?.tradingTool

    /**
     * Passes null on to isOption when no asset is selected or the asset has no tool.
     */
    fun isSupportedTool(): Boolean {
        val tradingTool = tabManager.currentAsset?.tradingTool
        return isOption(tradingTool)
    }

    /**
     * Throws IllegalStateException when no asset is selected or its tool is null.
     */
    fun requireTool(): Config.TradingTool =
            tool ?: throw IllegalStateException("Required TradingTool is null")
}
