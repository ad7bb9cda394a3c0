/*
 * Resolves an instrument code and a numeric meta group to an Asset through the selection manager,
 * then passes the result to the expiration controller, the validator, the mode holder, the tab
 * manager and the deals view model. updateAssetTab works in the other direction: it derives the
 * meta group from the current asset's trading tool and the option type. The favourite methods use
 * the same resolution with the account type that is current when they are called. When no asset
 * matches, the resolving methods return null and touch nothing else, and an unknown meta group
 * throws.
 */
package app.asset.state

import kotlinx.coroutines.flow.Flow
import app.expiration.OptionType
import accounts.AccountManager
import accounts.AccountValidator
import app.assets.AssetSelectionManager
import app.assets.metagroups.AssetMetaGroupsInteractor
import app.assets.usecase.AssetsInteractor
import app.deals.meta.DealsMetaGroupViewModel
import app.logo.isCfd
import app.logo.isDrt
import app.logo.isFtt
import app.trading.assets.Asset
import app.expiration.ExpirationsManager
import com.lorremex.trading.data.types.Config.TradingTool

class AssetSelector(
    private val tabManager: AssetSelectionManager,
    private val assetsInteractor: AssetsInteractor,
    private val accountTypeManager: AccountManager,
    private val assetsMetaGroupUseCase: AssetMetaGroupsInteractor,
    private val dealsMetaGroupUseCase: DealsMetaGroupViewModel,
    private val currentExpirationUseCase: TradeModeController,
    private val currentAccountValidator: AccountValidator,
    private val currentOptionTypeUseCase: ExpirationsManager,
    private val assetSelectedRepository: TradeModeHolder
) {
    // Meta groups: 0 options, 1 CFD, 2 blitz, 3 DRT
    private fun resolveAsset(ric: String, assetsMetaGroup: Int): Asset? {
        // Groups 0 and 2 both look up OPTION assets and differ only in the number that selectAsset
        // later passes on, so group 2 reaches updateAsset as 2. Any group outside 0..3 throws
        // IllegalStateException through error.
        return when (assetsMetaGroup) {
            0 -> tabManager.findAsset(TradingTool.OPTION, ric)
            1 -> tabManager.findAsset(TradingTool.CFD, ric)
            2 -> tabManager.findAsset(TradingTool.OPTION, ric)
            3 -> tabManager.findAsset(TradingTool.DRT, ric)
            else -> error("Unsupported assets meta group $assetsMetaGroup")
        }
    }

    fun updateAssetTab() {
        // With no current asset the selected meta group is left unchanged.
        val currentAsset = tabManager.currentAsset ?: return
        val optionType = currentOptionTypeUseCase.optionType
        val nextMetaGroup: Int = when {
            // The blitz check must come before the plain FTT branch; swapped, an FTT asset in
            // BLITZ mode would fall into group 0.
            currentAsset.tradingTool.isFtt() && optionType == OptionType.BLITZ -> 2
            currentAsset.tradingTool.isFtt() -> 0
            currentAsset.tradingTool.isCfd() -> 1
            currentAsset.tradingTool.isDrt() -> 3
            else -> error("Unsupported asset: $currentAsset")
        }
        assetsMetaGroupUseCase.selectMetaGroup(nextMetaGroup)
    }

    /**
     * The default meta group is read from the interactor at call time, so callers that omit it
     * resolve against whatever group is selected at that moment.
     */
    fun selectAsset(
        ric: String,
        withCorrections: Boolean,
        assetSelectMode: UpdateMode,
        assetsMetaGroup: Int = assetsMetaGroupUseCase.getSelectedMetaGroup(),
    ): Asset? {
        val tradingAsset = resolveAsset(ric, assetsMetaGroup)
        if (tradingAsset != null) {
            // This runs only for a resolved asset and receives the same group number used for the
            // lookup.
            currentExpirationUseCase.updateAsset(tradingAsset, assetsMetaGroup)
            if (withCorrections) {
                currentAccountValidator.validateAsset(tradingAsset)
            }
            // The mode is stored before the tab manager and the deals view model are notified of
            // the new asset.
            assetSelectedRepository.mode = assetSelectMode
            tabManager.onChangeAsset(tradingAsset)
            dealsMetaGroupUseCase.onAssetSelected(tradingAsset)
        }
        return tradingAsset
    }

    fun selectAssetForAccount(
        ric: String,
        assetsMetaGroup: Int = assetsMetaGroupUseCase.getSelectedMetaGroup(),
    ): Asset? {
        val tradingAsset = resolveAsset(ric, assetsMetaGroup)
        if (tradingAsset != null) {
            // This removes the resolved asset from favourites for the current account type. A null
            // result leaves favourites unchanged.
            assetsMetaGroupUseCase.removeFavorite(accountTypeManager.currentAccountType, tradingAsset)
        }
        return tradingAsset
    }

    fun addFavorite(
        ric: String,
        assetsMetaGroup: Int = assetsMetaGroupUseCase.getSelectedMetaGroup(),
    ): Asset? {
        val tradingAsset = resolveAsset(ric, assetsMetaGroup)
        if (tradingAsset != null) {
            assetsMetaGroupUseCase.addFavorite(accountTypeManager.currentAccountType, tradingAsset)
        }
        return tradingAsset
    }

    fun observeAssets(): Flow<AssetsStateVO> {
        // The account type is read once, when this is called, and the returned flow is built for
        // that value.
        return assetsInteractor.getAssets(accountTypeManager.currentAccountType)
    }
}
