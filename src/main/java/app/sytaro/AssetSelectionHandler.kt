/*
 * Handles a user picking an asset on an asset tab. The tab first resolves an option type from the
 * one currently stored in the expirations manager, and a non-null result replaces the stored
 * value. For some types, the trade mode is then set from risk-free trade availability. Finally the
 * trade-mode controller, tab manager, asset selector and deals view model are told about the
 * selection, in that order.
 */
package app.sytaro

import app.asset.state.AssetSelector
import app.asset.state.TradeModeController
import app.assets.AssetSelectionManager
import app.deals.meta.DealsMetaGroupViewModel
import app.trading.assets.Asset
import app.expiration.ExpirationsManager
import app.expiration.OptionType
import riskfree.RiskFreeTradesUseCase

class AssetSelectionHandler(
    private val tabManager:AssetSelectionManager,
    private val currentExpirationUseCase:TradeModeController,
    private val expirationsManager:ExpirationsManager,
    private val userAssetInteractor: AssetSelector,
    private val riskFreeTradesUseCase: RiskFreeTradesUseCase,
    private val dealsMetaGroupUseCase: DealsMetaGroupViewModel
) {

    fun selectAsset(assetTab: AssetTab,asset:Asset){
        val optionType = assetTab.resolveOptionType(expirationsManager.optionType)
        if (optionType != null) {
            expirationsManager.optionType = optionType
        }
        // The resolved value is passed even when null, not the stored type; null falls to the else
        // branch, so the trade mode stays as it was.
        applyOptionType(optionType)
        currentExpirationUseCase.syncAssetMode(asset)
        tabManager.onChangeAsset(asset)
        userAssetInteractor.updateAssetTab()
        dealsMetaGroupUseCase.onAssetSelected(asset)
    }

    private fun applyOptionType(possibleOptionType: OptionType?) {
        when (possibleOptionType) {
            // Any other type, including null, returns without touching the trade mode or querying
            // the risk-free use case.
            OptionType.TURBO,
            OptionType.FREE,
            OptionType.BIN -> {
                // Only these option types follow risk-free trade availability.
                val isRiskFreeTradeEnabled = riskFreeTradesUseCase.isRiskFreeTradesClickableState()
                currentExpirationUseCase.updateTradeMode(isRiskFreeTradeEnabled)
            }
            else -> return
        }
    }


}
