package app.trading.assets

import app.domain.trading.ToolAvailabilityChecker
import com.lorremex.trading.data.types.Config

class TradableAssetFinder(
    assetsUseCase: AssetUseCases.AssetsUseCase,
    assetsEnabledUseCase: AssetUseCases.AssetsEnabledUseCase,
    tradingTool: Config.TradingTool,
    accountTypeManager: AccountTypeManager,
    tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
) : TradingToolAssetSelector(
    assetsUseCase,
    assetsEnabledUseCase,
    tradingTool,
    accountTypeManager,
    tradingToolsAvailabilityConfig,
) {
    /**
     * Null unless CFD trading is available and the account is not a tournament one; a missing
     * asset list also yields null.
     */
    override fun findAssetByRic(ric: String?): AssetDescriptor? =
        if (tradingToolsAvailabilityConfig.canTradeCfd() && !accountTypeManager.isTournamentAccount()) {
            (getAssetsForTradingTool())?.firstOrNull { it.ric == ric }
        } else {
            null
        }

    override fun isAccountTypeAllowedForTool(accountType: String): Boolean =
        tradingToolsAvailabilityConfig.canTradeCfd()
                && !isAccountTypeAllowed(tradingTool = getTradingTool(), accountType = accountType)

    /**
     * Unlike the ric lookup, no tournament check applies, but the asset must also be reported
     * available.
     */
    override fun findAssetById(id: Int): AssetDescriptor? {
        return if (tradingToolsAvailabilityConfig.canTradeCfd()) {
            getAssetsForTradingTool()
                ?.firstOrNull { asset ->
                    asset.id == id && assetsEnabledUseCase.isAvailable(asset)
                }
        } else {
            null
        }
    }
}
