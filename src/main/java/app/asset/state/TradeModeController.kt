/*
 * Resets the expiration manager's option type whenever an asset is selected. updateAsset first
 * applies the meta group: group 0 asks the risk-free use case about TURBO and passes the answer to
 * updateTradeMode, and group 2 forces BLITZ. It then calls syncAssetMode, which swaps TURBO and
 * BIN for a BinAsset whose matching rate is zero.
 */
package app.asset.state

import app.expiration.OptionType

import app.trading.assets.Asset
import app.trading.assets.BinAsset
import riskfree.RiskFreeTradesUseCase

/**
 * Keeps expirationsManager.optionType consistent with the selected asset, its meta group, risk-free
 * availability and the asset's rates.
 */
class TradeModeController(
    private val accountTypeManager: accounts.AccountManager,
    private val expirationsManager: app.expiration.ExpirationsManager,
    private val assetsMetaGroupUseCase: app.assets.metagroups.AssetMetaGroupsInteractor,
    private val riskFreeTradesUseCase: RiskFreeTradesUseCase,
) {

    companion object {
        /**
         * When risk-free is off, any mode outside this set, such as FREE or BLITZ, falls back to
         * TURBO.
         */
        private val ALLOWED_MODES = setOf(OptionType.TURBO, OptionType.BIN)
    }

    private fun applyAssetsMetaGroup(
        asset: Asset,
        assetsMetaGroup: Int
    ) {
        // Meta groups other than 0 and 2 leave the option type as it is.
        when (assetsMetaGroup) {
            0 -> {
                applyRiskFree(asset = asset)
            }

            2 -> {
                expirationsManager.optionType = OptionType.BLITZ
            }
        }
    }

    private fun applyRiskFree(asset: Asset) {
        // Availability is checked against TURBO whatever the current mode is.
        val isRiskFreeTradesActivated = riskFreeTradesUseCase.isRiskFreeAvailable(
            asset = asset,
            availableMode = OptionType.TURBO
        )
        updateTradeMode(isRiskFreeTradesActivated = isRiskFreeTradesActivated)
    }

    fun updateTradeMode(isRiskFreeTradesActivated: Boolean) {
        val mode = expirationsManager.optionType
        // The early return stops the fallback below from overwriting FREE, and a mode that is
        // already FREE is left alone.
        if (isRiskFreeTradesActivated && mode != OptionType.FREE) {
            expirationsManager.optionType = OptionType.FREE
            return
        }
        // Example: with risk-free off, FREE becomes TURBO, while BIN stays BIN.
        if (!isRiskFreeTradesActivated && mode !in ALLOWED_MODES) {
            expirationsManager.optionType = OptionType.TURBO
        }
    }

    /**
     * Assets that are not BinAsset are ignored, and at most one branch changes the mode per call.
     */
    fun syncAssetMode(asset: Asset) {
        if (asset is BinAsset) {
            val mode = expirationsManager.optionType
            val accountType = accountTypeManager.getAccountType()
            if (asset.turboRateFor(accountType) == 0 && mode == OptionType.TURBO) {
                expirationsManager.optionType = OptionType.BIN
            } else if (asset.standardRateFor(accountType) == 0 && mode == OptionType.BIN) {
                expirationsManager.optionType = OptionType.TURBO
            }
        }
    }

    /**
     * When omitted, the meta group is read from the use case on each call.
     */
    fun updateAsset(
        asset: Asset,
        assetsMetaGroup: Int = assetsMetaGroupUseCase.getSelectedMetaGroup()
    ) {
        // The meta group step goes first so that syncAssetMode can then correct a TURBO or BIN
        // mode against the asset's rates.
        applyAssetsMetaGroup(asset = asset, assetsMetaGroup = assetsMetaGroup)
        syncAssetMode(asset = asset)
    }
}
