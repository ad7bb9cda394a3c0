/*
 * Finds assets of one trading tool, but only while CFD trading is available. When canTradeCfd() is
 * false, each lookup returns null and the account-type check returns false.
 */
package app.trading.assets

import accounts.AccountManager
import app.assets.usecase.AssetAvailabilityChecker
import app.assets.usecase.TradingAssetsStore
import app.domain.trading.ToolAvailabilityChecker
import com.lorremex.trading.data.types.Config

class TradableAssetFinder(
    assetsUseCase: TradingAssetsStore,
    assetsEnabledUseCase: AssetAvailabilityChecker,
    tradingTool: Config.TradingTool,
    accountTypeManager: AccountManager,
    tradingToolsAvailabilityConfig: ToolAvailabilityChecker,
) : TradingToolAssetSelector(
    assetsUseCase,
    assetsEnabledUseCase,
    tradingTool,
    accountTypeManager,
    tradingToolsAvailabilityConfig,
) {
    /**
     * Also refused for the tournament account type; the first asset whose ric matches wins, and
     * the result is null when the tool's asset list is null.
     */
    override fun findAssetByRic(ric: String?): Asset? =
        if (tradingToolsAvailabilityConfig.canTradeCfd() && accountTypeManager.getAccountType() != "tournament") {
            assetsForTradingTool?.firstOrNull { it.ric == ric }
        } else {
            null
        }

    /**
     * True only when CFD trading is available and isAccountTypeAllowed returns false for this tool
     * and account type.
     */
    override fun isAccountTypeEnabled(accountType: String): Boolean =
        tradingToolsAvailabilityConfig.canTradeCfd()
                && !isAccountTypeAllowed(tradingTool = tradingTool, accountType = accountType)

    /**
     * Unlike the ric lookup, this ignores the account type but requires the asset to pass the
     * availability checker.
     */
    override fun findAssetById(id: Int): Asset? {
        return if (tradingToolsAvailabilityConfig.canTradeCfd()) {
            assetsForTradingTool
                ?.firstOrNull { asset ->
                    asset.id == id && assetsEnabledUseCase.isAvailable(asset)
                }
        } else {
            null
        }
    }
}
