/*
 * Picks assets for one trading tool from the asset store, gated by an FTT feature check, an
 * account-type check and a per-asset availability check. Lookups by ric or id read the tool's list
 * on every call through assetsForTradingTool, so changes in the store show up immediately. Default
 * and available lookups first call isAccountTypeEnabled with the current account type. They then
 * take the first asset, or the first available one.
 */
package app.trading.assets

import accounts.AccountManager
import app.assets.usecase.AssetAvailabilityChecker
import app.assets.usecase.TradingAssetsStore
import app.domain.trading.ToolAvailabilityChecker
import app.logo.isAccountTypeAllowed
import com.lorremex.trading.data.types.Config.TradingTool

open class TradingToolAssetSelector(
    private val assetsUseCase: TradingAssetsStore,
    protected val assetsEnabledUseCase: AssetAvailabilityChecker,
    protected val tradingTool: TradingTool,
    protected val accountTypeManager: AccountManager,
    protected val tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
) {

    protected val assetsForTradingTool: List<Asset>?
        get() = assetsUseCase.getAssetsFor(tradingTool)

    /**
     * Null when the store has no list for the tool; otherwise the first asset the checker reports
     * available, or null if none is.
     */
    private fun findFirstEnabledAsset(tradingTool: TradingTool): Asset? =
        assetsUseCase.getAssetsFor(tradingTool)?.find { asset -> assetsEnabledUseCase.isAvailable(asset) }

    private fun findFirstAsset(tradingTool: TradingTool): Asset? =
        assetsUseCase.getAssetsFor(tradingTool)?.firstOrNull()

    open fun findAssetByRic(ric: String?): Asset? =
        if (tradingToolsAvailabilityConfig.isFttEnabled()) {
            // Both ric and availability must match; an unavailable asset with the right ric yields
            // null.
            assetsForTradingTool?.find { asset -> asset.ric == ric && assetsEnabledUseCase.isAvailable(asset) }
        } else {
            null
        }

    open fun findAvailableAsset(): Asset? =
        if (isAccountTypeEnabled(accountTypeManager.currentAccountType)) {
            findFirstEnabledAsset(tradingTool)
        } else {
            null
        }

    /**
     * True only when FTT is enabled and isAccountTypeAllowed returns false, e.g. a list holding an
     * active asset whose tool allows the type; an empty list gives false.
     */
    open fun isAccountTypeEnabled(accountType: String) =
        tradingToolsAvailabilityConfig.isFttEnabled() &&
            !isAccountTypeAllowed(tradingTool, accountType)

    open fun findAssetById(id: Int): Asset? =
        if (tradingToolsAvailabilityConfig.isFttEnabled()) {
            assetsForTradingTool?.find { asset ->
                asset.id == id && assetsEnabledUseCase.isAvailable(
                    asset
                )
            }
        } else {
            null
        }

    // False when the tool has no asset list; true when no active asset matches the account type.
    fun isAccountTypeAllowed(tradingTool: TradingTool, accountType: String): Boolean {
        assetsUseCase.getAssetsFor(tradingTool)?.let {
            return if (it.isNotEmpty()) {
                !it.any {
                    it.isActive && it.tradingTool.isAccountTypeAllowed(accountType)
                }
            } else {
                true
            }
        }
        return false
    }

    open fun findDefaultAsset(): Asset? =
        if (isAccountTypeEnabled(accountTypeManager.currentAccountType)) {
            findFirstAsset(tradingTool)
        } else {
            null
        }

}
