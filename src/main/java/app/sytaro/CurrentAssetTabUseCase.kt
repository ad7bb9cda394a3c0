package app.sytaro

import app.assets.AssetSelectionManager
import app.expiration.ExpirationsManager
import app.expiration.OptionType
import app.logo.isCfd
import app.logo.isDrt
import app.logo.isFtt
import app.trading.assets.Asset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull

/**
 * The asset tab that the trading screen shows: the current asset with the type of its trading tool
 * ("FTT" for turbo, binary and free options, "BLITZ", "CFD", "DRT"), as the asset tabs name them.
 */
class CurrentAssetTabUseCase(
    tabManager: AssetSelectionManager,
    expirationsManager: ExpirationsManager,
) {
    val currentTabFlow: Flow<AssetTab> = combine(
        tabManager.getCurrentAssetFlow().filterNotNull(),
        expirationsManager.optionTypeFlow,
    ) { asset, optionType -> asset to optionType }
        .mapNotNull { (asset, optionType) -> tabType(asset, optionType)?.let { AssetTab(asset.ric, it, asset.name) } }

    private fun tabType(asset: Asset, optionType: OptionType): String? = when {
        asset.tradingTool.isFtt() && optionType == OptionType.BLITZ -> "BLITZ"
        asset.tradingTool.isFtt() -> "FTT"
        asset.tradingTool.isCfd() -> "CFD"
        asset.tradingTool.isDrt() -> "DRT"
        else -> null
    }
}
