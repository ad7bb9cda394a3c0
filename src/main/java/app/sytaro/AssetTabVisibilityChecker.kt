/*
 * Decides whether an asset tab can be used for a given asset and account type, both as a live flow
 * and on demand for a trading state. Every check first needs the asset to be allowed for the
 * account and tradable. It then needs at least one per-tab rule to pass, keyed on the tab's isFtt,
 * isBlitz, isCfd and isDrt flags. The per-state methods then demand one specific rule on top.
 */
package app.sytaro

import accounts.AccountManager
import accounts.RealCfdAvailabilityUseCase
import app.assets.AssetSelectionManager
import app.assets.usecase.AssetAvailabilityChecker
import app.logo.drtAccountTypes
import app.trading.assets.Asset
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import trading.state.CfdTradingState
import trading.state.OptionTradingState
import trading.state.TabTradingState

class AssetTabVisibilityChecker @Inject constructor(
    tabManager: AssetSelectionManager,
    accountTypeManager: AccountManager,
    currentAssetTabUseCase: CurrentAssetTabUseCase,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
    private val realCfdAvailabilityUseCase: RealCfdAvailabilityUseCase,
) {

    /**
     * combine emits only after all three sources have emitted once; null and repeated assets are
     * dropped so they cause no recomputation.
     */
    val enabledStateFlow: Flow<Boolean> = combine(
        currentAssetTabUseCase.currentTabFlow,
        tabManager.getCurrentAssetFlow().filterNotNull().distinctUntilChanged(),
        accountTypeManager.getCurrentTypeFlow(),
        ::isAssetTabEnabled,
    )

    private fun isAllowedForAccountTypes(assetTab: AssetTab, accountType: String) =
        assetTab.isDrt && accountType in drtAccountTypes

    private fun isAllowedForDemoAndReal(assetTab: AssetTab, accountType: String): Boolean {
        val accountTypes = buildList {
            add("demo")
            // The real CFD check runs on every call, so the same tab and account can give
            // different results over time.
            if (realCfdAvailabilityUseCase.isAvailable()) add("real")
        }
        return assetTab.isCfd && accountType in accountTypes
    }

    /**
     * For example, a blitz tab on a "tournament" account fails this rule but can still pass
     * another one.
     */
    private fun isAllowedForNonTournament(assetTab: AssetTab, accountType: String) =
        assetTab.isBlitz && accountType != "tournament"

    private fun isTabAlwaysAllowed(assetTab: AssetTab) = assetTab.isFtt

    fun isFttTabEnabled(assetTab: AssetTab, fttTradingState: OptionTradingState) =
        isAssetTabEnabled(assetTab, fttTradingState.asset, fttTradingState.accountType) &&
                isAllowedForNonTournament(assetTab, fttTradingState.accountType)

    fun isCfdTabEnabled(assetTab: AssetTab, cfdTradingState: CfdTradingState) =
        isAssetTabEnabled(assetTab, cfdTradingState.asset, cfdTradingState.accountType) &&
                isAllowedForDemoAndReal(assetTab, cfdTradingState.accountType)

    /**
     * Since isFtt alone already satisfies the rule group in isAssetTabEnabled, this reduces to the
     * account and tradability checks plus isFtt.
     */
    fun isFttTabAccessible(assetTab: AssetTab, fttTradingState: OptionTradingState) =
        isAssetTabEnabled(assetTab, fttTradingState.asset, fttTradingState.accountType) &&
                isTabAlwaysAllowed(assetTab)

    fun isAssetTabEnabled(assetTab: AssetTab, asset: Asset, accountType: String): Boolean {

        // Example: a tab with only isCfd set, on "real" while real CFD is unavailable, fails all
        // four rules and is disabled even for a tradable asset.
        return assetsEnabledUseCase.isAccountAllowed(asset, accountType) && assetsEnabledUseCase.isTradable(asset) &&
                (isTabAlwaysAllowed(assetTab) ||
                        isAllowedForNonTournament(assetTab, accountType) ||
                        isAllowedForDemoAndReal(assetTab, accountType) ||
                        isAllowedForAccountTypes(assetTab, accountType))
    }

    /**
     * Passes only for DRT tabs on account types listed in drtAccountTypes.
     */
    fun isDrtTabEnabled(assetTab: AssetTab, drtTradingState: TabTradingState) =
        isAssetTabEnabled(assetTab, drtTradingState.asset, drtTradingState.accountType) &&
                isAllowedForAccountTypes(assetTab, drtTradingState.accountType)
}
