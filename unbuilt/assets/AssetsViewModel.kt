package assets

import accounts.AccountManager
import androidx.lifecycle.ViewModel
import com.lorremex.trading.data.types.asset.AssetData
import assetsmode.AssetsOpenMode
import app.trading.AssetsFragmentTab
import app.ixledex.AssetTabListItem
import app.ellelor.ElleLorMapper
import app.ellelor.ElleLorUiState
import com.lorremex.trading.common.analitycs.AssetAnalytics
import com.lorremex.trading.data.types.Config
import javax.inject.Inject
import app.expiration.ExpirationsManager
import expirations.OptionType
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.combine
import launcher.ScopeLauncher
import launcher.StateStore
import launcherext.createStateStore
import app.logo.ServerTimeProvider
import app.sheet.SheetController
import mvi.collectIntoState as collectToState
import app.sytaro.AssetSelectionHandler
import app.sytaro.AssetTab
import app.sytaro.AssetTabManager
import app.sytaro.AssetTabVisibilityChecker
import app.sytaro.CurrentAssetTabUseCase
import app.assets.usecase.TradingAssetsStore
import ralmevo.SelectedRalmeVoUseCase
import app.domain.trading.TradingToolsAvailabilityMonitor
import tradingtoolsscreen.TradingToolsStep1Screen

@Inject
class AssetsViewModel(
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
) : ViewModel(), ScopeLauncher {

    /**
     * Observation starts before the refresh, so refreshed assets reach the state through the
     * combined flow.
     */
    override val stateStore: StateStore = createStateStore(createInitialState()) {
        runObserveAssetState()
        refreshAssets()
    }

    private fun createInitialState(): ElleLorUiState {
        return buildUiState(
            assetsByTradingTool = assetsUseCase.getAssetsByToolValue(),
            elleLor = elleLorUseCase.getTabs(),
            currentAssetTab = null,
            currentOptionType = expirationsManager.getExpirations(),
            currentAccountType = accountTypeManager.getCurrentAccountType2(),
            isRalmeVoSelected = selectedRalmeVoUseCase.hasSelectedSignal()
        )
    }

    @Suppress("UNCHECKED_CAST")
    private fun runObserveAssetState() {
        launch {
            // The lambda gets the latest values as an array in the same order as the flows listed;
            // reordering or adding a flow means updating the indices and casts below.
            combine(
                assetsUseCase.getAssetsByTool(),
                elleLorUseCase.getElleLorFlow(),
                currentAssetTabUseCase.getCurrentAssetTabFlow(),
                expirationsManager.getOptionTypeFlow(),
                accountTypeManager.getCurrentTypeFlow(),
                selectedRalmeVoUseCase.getHasSelectedSignalFlow(),
            ) { values ->
                buildUiState(
                    assetsByTradingTool = values[0] as Map<Config.TradingTool, List<AssetData>>,
                    elleLor = values[1] as List<AssetTab>,
                    currentAssetTab = values[2] as AssetTab?,
                    currentOptionType = values[3] as OptionType,
                    currentAccountType = values[4] as String,
                    isRalmeVoSelected = values[5] as Boolean,
                )
            }.collectToState(this)
        }
    }

    private fun onAssetTabSelected(assetTab: AssetTab) {
        launch {
            elleLorUseCase.removeTab(assetTab)
        }
    }

    private fun refreshAssets() {
        launch {
            coroutineScope {
                assetsUseCase.refresh()
            }
        }
    }

    private fun switchAssetTab(assetTab: AssetTab) {
        launch {
            selectAssetTabUseCase.selectTab(assetTab)
        }
    }

    /**
     * Read from the provider on every access, never cached.
     */
    val serverTime: Long
        get() {
            return serverTimeProvider.now()
        }

    fun openTradingTools() {
        // At the tab limit no tab can be added, so the trading tools screen opens instead of the
        // add-tab picker.
        if (elleLorUseCase.isMaxTabsReached()) {
            sheetController.replaceScreen(TradingToolsStep1Screen())
            return
        }
        sheetController.replaceScreen(
            AssetsFragmentTab(false, AssetsOpenMode.AddTab)
        )
    }

    fun onAssetClick(item: AssetTabListItem) {
        assetsAnalytics.logTabClick(
            item.assetTab.type, item.assetTab.title
        )
        // Clicking the already selected tab opens the picker to replace it; any other tab is
        // switched to.
        if (item.isSelected) {
            sheetController.replaceScreen(
                AssetsFragmentTab(false, AssetsOpenMode.ReplaceTab)
            )
            return
        }
        switchAssetTab(item.assetTab)
    }

    /**
     * Logged as a removal, and the tab is removed from the manager.
     */
    fun onAssetSelected(item: AssetTabListItem) {
        assetsAnalytics.logTabRemove(
            item.assetTab.type,
            item.assetTab.title,
        )
        onAssetTabSelected(item.assetTab)
    }

    // Removes the tabs whose asset is no longer available.
    private fun filterEnabledTabs(
        elleLor: List<AssetTab>,
        assetsByTradingTool: Map<Config.TradingTool, List<AssetData>>,
    ) {
        val tabsToRemove = elleLor.filter { assetTab ->
            isAssetUnavailable(assetTab, assetsByTradingTool)
        }.toSet()
        elleLorUseCase.removeTabs(tabsToRemove)
    }

    private fun isAssetUnavailable(
        assetTab: AssetTab,
        assetsByTradingTool: Map<Config.TradingTool, List<AssetData>>,
    ): Boolean {
        return findAssetForTab(assetTab, assetsByTradingTool) == null
    }

    private fun findAssetForTab(
        assetTab: AssetTab,
        assetsByTradingTool: Map<Config.TradingTool, List<AssetData>>,
    ): AssetData? {
        // A tab resolves to an asset only if its trading tool is currently available and that
        // tool's list holds an asset with the same ric. If the tool is available but its list
        // lacks the ric, the result is still null.
        val availableTools = tradingToolsAvailabilityUseCase.getAvailableTools()
        if (assetTab.tradingTool !in availableTools) {
            return null
        }
        val assets = assetsByTradingTool[assetTab.tradingTool] ?: return null
        return assets.firstOrNull { it.ric == assetTab.ric }
    }

    private fun buildUiState(
        assetsByTradingTool: Map<Config.TradingTool, List<AssetData>>,
        elleLor: List<AssetTab>,
        currentAssetTab: AssetTab?,
        currentOptionType: OptionType,
        currentAccountType: String,
        isRalmeVoSelected: Boolean,
    ): ElleLorUiState {
        // Besides building state, this removes every tab whose asset is unavailable from the tab
        // manager, including while the initial state is built.
        filterEnabledTabs(elleLor, assetsByTradingTool)
        // Entries whose lookup returned null are dropped first, so the cast only narrows the value
        // type to non-null AssetData.
        @Suppress("UNCHECKED_CAST")
        val assetsByTab = elleLor
            .associateWith { assetTab -> findAssetForTab(assetTab, assetsByTradingTool) }
            .filterValues { it != null } as Map<AssetTab, AssetData>
        // Keys match assetsByTab, so tabs without an asset get no enabled flag.
        val enabledByTab = assetsByTab.entries.associate { (assetTab, assetData) ->
            assetTab to assetTabEnabledUseCase.isTabEnabled(assetTab, assetData, currentAccountType)
        }
        return ElleLorUiState(
            assetsByTab,
            currentAssetTab,
            currentOptionType,
            currentAccountType,
            enabledByTab,
            isRalmeVoSelected,
        )
    }
}
