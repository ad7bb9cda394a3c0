/*
 * Keeps one ElleLorState in an Orbit container for an asset-tab sheet, built from the asset lists
 * per trading tool, the stored tabs, the current tab, the option type, the account type and a
 * selected-signal flag. The state is built once from current values at creation and rebuilt on
 * every combined emission. Each rebuild first removes stored tabs whose asset can't be found, then
 * maps every remaining tab to its asset and an enabled flag. Click handlers log analytics and then
 * switch tabs, remove a tab or replace the sheet screen, and switching reads the tab's asset from
 * the current state.
 */
package assets

import accounts.AccountManager
import androidx.lifecycle.ViewModel
import app.trading.assets.Asset
import app.asset.state.UpdateMode
import app.trading.AssetsFragmentTab
import app.ixledex.AssetTabListItem
import app.ellelor.PaymentsAvailabilityUseCase as ElleLorMapper
import app.ellelor.ElleLorState
import com.lorremex.trading.common.analitycs.AssetAnalytics
import com.lorremex.trading.data.types.Config
import javax.inject.Inject
import app.expiration.ExpirationsManager
import app.expiration.OptionType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import app.logo.ServerTimeProvider
import app.sheet.SheetController
import mvi.collectIntoState
import app.sytaro.AssetSelectionHandler
import app.sytaro.AssetTab
import app.sytaro.AssetTabManager
import app.sytaro.AssetTabVisibilityChecker
import app.sytaro.CurrentAssetTabUseCase
import app.assets.usecase.TradingAssetsStore
import ralmevo.SelectedRalmeVoUseCase
import app.domain.trading.TradingToolsAvailabilityMonitor
import tradingtoolsscreen.TradingToolsStep1Screen

class AssetsViewModel @Inject constructor(
    val uiStateMapper: ElleLorMapper,
    private val serverTimeProvider: ServerTimeProvider,
    private val sheetController: SheetController,
    private val assetsAnalytics: AssetAnalytics,
    private val assetsUseCase: TradingAssetsStore,
    private val elleLorUseCase: AssetTabManager,
    private val currentAssetTabUseCase: CurrentAssetTabUseCase,
    private val expirationsManager: ExpirationsManager,
    private val accountTypeManager: AccountManager,
    private val assetTabEnabledUseCase: AssetTabVisibilityChecker,
    private val selectAssetTabUseCase: AssetSelectionHandler,
    private val tradingToolsAvailabilityUseCase: TradingToolsAvailabilityMonitor,
    private val selectedRalmeVoUseCase: SelectedRalmeVoUseCase,
) : ViewModel(), ContainerHost<ElleLorState, Nothing> {

    /**
     * The initial state comes from synchronous getters. The creation block then starts observing
     * and launches a refresh, each as its own intent.
     */
    override val container: Container<ElleLorState, Nothing> = stateContainer(createInitialState()) {
        runObserveAssetState()
        refreshAssets()
    }

    /**
     * currentAssetTab stays null until currentTabFlow first emits in the observer.
     */
    private fun createInitialState(): ElleLorState {
        return buildUiState(
            assetsByTradingTool = assetsUseCase.assetsByToolValue,
            elleLor = elleLorUseCase.tabs,
            currentAssetTab = null,
            currentOptionType = expirationsManager.optionType,
            currentAccountType = accountTypeManager.currentAccountType,
            isRalmeVoSelected = selectedRalmeVoUseCase.hasSelectedSignal()
        )
    }

    /**
     * With six flows, combine passes the values as an array in the order the flows are listed, and
     * each index is cast back to its type. Reordering the flows without changing the indices would
     * throw ClassCastException. Nothing is emitted until every flow has emitted at least once.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runObserveAssetState() {
        intent {
            combine(
                assetsUseCase.assetsByTool,
                elleLorUseCase.elleLorFlow,
                currentAssetTabUseCase.currentTabFlow,
                expirationsManager.optionTypeFlow,
                accountTypeManager.getCurrentTypeFlow(),
                selectedRalmeVoUseCase.hasSelectedSignalFlow,
            ) { values ->
                buildUiState(
                    assetsByTradingTool = values[0] as Map<Config.TradingTool, List<Asset>>,
                    elleLor = values[1] as List<AssetTab>,
                    currentAssetTab = values[2] as AssetTab?,
                    currentOptionType = values[3] as OptionType,
                    currentAccountType = values[4] as String,
                    isRalmeVoSelected = values[5] as Boolean,
                )
            }.collectIntoState(this)
        }
    }

    private fun onAssetTabSelected(assetTab: AssetTab) {
        intent {
            // The tab found at the returned index is chosen, else the last tab, else nothing when
            // no tabs remain. If the index is the removed tab's old position, removing B from
            // A,B,C leaves A,C and switches to C. Removing C leaves A,B, getOrNull(2) is null, and
            // B is chosen.
            val index = elleLorUseCase.removeTab(assetTab)
            // Only the selected tab shows its close button, and only beside another: the tab that
            // takes its place, or the last one, is switched to.
            (elleLorUseCase.tabs.getOrNull(index) ?: elleLorUseCase.tabs.lastOrNull())?.let(::switchAssetTab)
        }
    }

    private fun refreshAssets() {
        intent {
            // coroutineScope suspends the intent until refresh and any children it starts have
            // finished, and it passes their failures up.
            coroutineScope {
                assetsUseCase.refresh()
            }
        }
    }

    private fun switchAssetTab(assetTab: AssetTab) {
        intent {
            // getValue throws NoSuchElementException if the tab has no entry in the current
            // state's map.
            selectAssetTabUseCase.selectAsset(assetTab, state.elleLorWithAsset.getValue(assetTab))
        }
    }

    /**
     * This is read from the provider on every access and is never cached.
     */
    val serverTime: Long
        get() {
            return serverTimeProvider.currentTimeMillis()
        }

    fun openTradingTools() {
        // With three or more tabs already open, the first trading-tools screen replaces the sheet
        // instead of the Add-mode asset screen.
        if (elleLorUseCase.hasThreeOrMoreTabs()) {
            sheetController.replaceScreen(TradingToolsStep1Screen())
            return
        }
        sheetController.replaceScreen(
            AssetsFragmentTab(false, UpdateMode.Add)
        )
    }

    fun onAssetClick(item: AssetTabListItem) {
        assetsAnalytics.logTabClick(
            item.assetTab.type, item.assetTab.name
        )
        // Clicking the tab that is already selected opens the asset screen in Replace mode. Any
        // other tab is switched to.
        if (item.isSelected) {
            sheetController.replaceScreen(
                AssetsFragmentTab(false, UpdateMode.Replace)
            )
            return
        }
        switchAssetTab(item.assetTab)
    }

    /**
     * Logs a tab removal and then removes the tab through onAssetTabSelected.
     */
    fun onAssetSelected(item: AssetTabListItem) {
        assetsAnalytics.logTabRemove(
            item.assetTab.type,
            item.assetTab.name,
        )
        onAssetTabSelected(item.assetTab)
    }

    // Removes the tabs whose asset is no longer available.
    private fun filterEnabledTabs(
        elleLor: List<AssetTab>,
        assetsByTradingTool: Map<Config.TradingTool, List<Asset>>,
    ) {
        // removeTabs is called even when the set is empty.
        val tabsToRemove = elleLor.filter { assetTab ->
            isAssetUnavailable(assetTab, assetsByTradingTool)
        }.toSet()
        elleLorUseCase.removeTabs(tabsToRemove)
    }

    private fun isAssetUnavailable(
        assetTab: AssetTab,
        assetsByTradingTool: Map<Config.TradingTool, List<Asset>>,
    ): Boolean {
        return findAssetForTab(assetTab, assetsByTradingTool) == null
    }

    private fun findAssetForTab(
        assetTab: AssetTab,
        assetsByTradingTool: Map<Config.TradingTool, List<Asset>>,
    ): Asset? {
        // Availability is recomputed on every lookup, so each rebuild computes it twice per tab. A
        // tab whose tool is unavailable counts as missing even when its asset is listed. Assets
        // are matched by ric, and the first match wins.
        val availableTools = tradingToolsAvailabilityUseCase.computeAvailableTools()
        if (assetTab.getTradingTool() !in availableTools) {
            return null
        }
        val assets = assetsByTradingTool[assetTab.getTradingTool()] ?: return null
        return assets.firstOrNull { it.ric == assetTab.ric }
    }

    private fun buildUiState(
        assetsByTradingTool: Map<Config.TradingTool, List<Asset>>,
        elleLor: List<AssetTab>,
        currentAssetTab: AssetTab?,
        currentOptionType: OptionType,
        currentAccountType: String,
        isRalmeVoSelected: Boolean,
    ): ElleLorState {
        // Pruning changes the stored tabs, but the elleLor list used below is still the one passed
        // in. Removed tabs stay out of the state only because the same lookup returns null for
        // them.
        filterEnabledTabs(elleLor, assetsByTradingTool)
        // Entries whose lookup returned null are dropped first, so the cast only narrows the value
        // type to non-null Asset.
        @Suppress("UNCHECKED_CAST")
        val assetsByTab = elleLor
            .associateWith { assetTab -> findAssetForTab(assetTab, assetsByTradingTool) }
            .filterValues { it != null } as Map<AssetTab, Asset>
        // Enabled flags exist only for tabs that have an asset, so both maps share the same keys.
        val enabledByTab = assetsByTab.entries.associate { (assetTab, assetData) ->
            assetTab to assetTabEnabledUseCase.isAssetTabEnabled(assetTab, assetData, currentAccountType)
        }
        // The arguments are positional, so their order must match ElleLorState's constructor
        // parameters.
        return ElleLorState(
            assetsByTab,
            currentAssetTab,
            currentOptionType,
            currentAccountType,
            enabledByTab,
            isRalmeVoSelected,
        )
    }
}
