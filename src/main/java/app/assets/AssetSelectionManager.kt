package app.assets

import app.assets.metagroups.AssetsMetaGroupsRepository
import app.assets.usecase.TradingAssetsStore
import app.flow2.observable
import lifecycle.LifecycleListener
import app.trading.assets.Asset
import app.trading.assets.AssetChangeListener
import app.trading.assets.AssetDisabledListener
import app.trading.assets.AssetProvider
import app.trading.assets.AssetUpdateListener
import app.trading.assets.isSameAssetAs
import accounts.AccountManager
import com.lorremex.trading.data.types.Config.TradingTool
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Keeps the selected asset and a per-tool asset cache in step with the store's flows. Nothing is
 * cached or selected until onStart runs, because only onStart launches the collectors that fill
 * the cache and pick a default.
 */
class AssetSelectionManager(
    private val scope: CoroutineScope,
    private val assetProvider: AssetProvider,
    private val assetsUseCase: TradingAssetsStore,
    private val assetsMetaGroupRepository: AssetsMetaGroupsRepository,
    private val accountTypeManager: AccountManager
) : LifecycleListener {

    /**
     * Null means no asset is selected yet; it stays null until setAssets picks the provider's
     * default.
     */
    private val currentAssetState = MutableStateFlow<Asset?>(null)
    private val currentAssetFlow: Flow<Asset?> = currentAssetState

    // Reads and writes go through currentAssetState, so collectors of currentAssetFlow see every change.
    var currentAsset: Asset? by observable(currentAssetState)
        private set
    /**
     * Replaced whole on each emission of assetsByTool. findAsset, getIconFor and getAssetsForTools
     * read only this snapshot, so they find nothing before the first emission.
     */
    private val assetsByTradingTool: MutableMap<TradingTool, List<Asset>> = mutableMapOf()

    /**
     * Copy-on-write lets notifyAssetChanged iterate while a listener adds or removes itself inside
     * its callback.
     */
    private val assetChangeListeners: CopyOnWriteArraySet<AssetChangeListener> =  CopyOnWriteArraySet()
    private val updateListeners: MutableSet<AssetUpdateListener> = mutableSetOf()
    private val disabledListeners: MutableSet<AssetDisabledListener> = mutableSetOf()

    /**
     * The collectors launch first. The meta-group coroutine then suspends until an asset is
     * selected.
     */
    override fun onStart() {
        observeFlows()
        observeAccountType()
        initializeMetaGroups()
    }

    override fun onResume() {
        super.onResume()
    }
    override fun onPause() {
        super.onPause()
    }
    /**
     * Cancelling the scope's context stops every collector and coroutine launched in onStart, and
     * anything else launched in the same scope.
     */
    override fun onDestroy() {
        scope.coroutineContext.cancel()
    }

    fun getCurrentAssetFlow(): Flow<Asset?> = currentAssetFlow

    fun isToolAvailable(tradingTool: TradingTool, accountType: String): Boolean {
        return assetProvider.isClickable(tradingTool, accountType)
    }
    /**
     * Tools with no cached list are skipped. For example, tools {A, B}, where only A maps to [x,
     * y], yield [x, y].
     */
    fun getAssetsForTools(availableTradingTools: Set<TradingTool>): List<Asset> {
        return availableTradingTools.mapNotNull { assetsByTradingTool[it] }.flatten()
    }
    /**
     * Searches every tool's list and returns the first match's icon. A ric listed under two tools
     * gives the icon from whichever tool the map iterates first.
     */
    fun getIconFor(ric: String): Asset.Icon? {
        return assetsByTradingTool.values
            .flatMap { it }.firstOrNull { it.ric == ric }?.icon
    }

    fun isCurrentAsset(asset: Asset) = asset.isSameAssetAs(currentAsset)

    fun findAsset(tradingTool: TradingTool, ric: String): Asset? {
        return assetsByTradingTool[tradingTool]?.firstOrNull { it.ric == ric }
    }

    /**
     * The state is written before the provider and listeners hear of it, so a listener reading
     * currentAsset sees the new value. Listeners receive the previous asset, which is null on the
     * first selection.
     */
    fun onChangeAsset(asset: Asset) {
        val previous = currentAsset
        currentAsset = asset
        assetProvider.onAssetSelected(asset)
        notifyAssetChanged(previous, asset)
    }

    fun addUpdateListener(listener: AssetUpdateListener) {
        updateListeners.add(listener)
    }
    fun removeUpdateListener(listener: AssetUpdateListener) {
        updateListeners.remove(listener)
    }

    fun addAssetChangeListener(listener: AssetChangeListener) {
        if (!assetChangeListeners.contains(listener)) {
            assetChangeListeners.add(listener)
        }
    }

    fun removeAssetChangeListener(listener: AssetChangeListener) {
        assetChangeListeners.remove(listener)
    }

    fun addDisabledListener(listener: AssetDisabledListener) {
        disabledListeners.add(listener)
    }
    fun removeDisabledListener(listener: AssetDisabledListener) {
        disabledListeners.remove(listener)
    }

    private fun observeFlows() {
        assetsUseCase.assetsByTool
            .onEach(::setAssets)
            .launchIn(scope)

        assetsUseCase.assetsByToolFlow
            .onEach(::notifyAssetUpdated)
            .launchIn(scope)

        assetsUseCase.optionAssetsFlow
            .onEach(::notifyAssetDisabled)
            .launchIn(scope)
    }

    private fun observeAccountType() {
        accountTypeManager.currentAccountTypeFlow
            .distinctUntilChanged()
            .onEach { refreshCurrentAsset() }
            .launchIn(scope)
    }

    private fun initializeMetaGroups() {
        scope.launch {
            // Suspends until the first non-null asset, so the meta group is resolved from the
            // first selection only. Later changes do not reselect it.
            val asset = currentAssetFlow.filterNotNull().first()
            val group = assetsMetaGroupRepository.resolveMetaGroup(asset)
            assetsMetaGroupRepository.selectMetaGroup(group)
        }
    }


    private fun setAssets(assetsByTradingTool: Map<TradingTool, List<Asset>>) {
        this.assetsByTradingTool.clear()
        this.assetsByTradingTool.putAll(assetsByTradingTool)
        // A default is chosen only when nothing is selected. An existing selection is kept even if
        // the new map no longer lists it.
        if (currentAsset == null) {
            assetProvider.getDefaultAsset()?.let(::onChangeAsset)
        }
    }

    /**
     * Runs on each distinct account type and re-reads the selected asset from the cache by tool
     * and ric. When the asset is found, change listeners are told of a switch to the same asset.
     * When it is not found, the selection stays as it was.
     */
    private fun refreshCurrentAsset() {
        val asset = currentAsset ?: return
        findAsset(asset.tradingTool, asset.ric)?.let(::onChangeAsset)
    }

    /**
     * A matching current asset is swapped for the updated copy without calling change listeners.
     * Only currentAssetFlow collectors see that swap.
     */
    private fun notifyAssetUpdated(asset: Asset) {
        notifyIfCurrent(asset)
        updateListeners.forEach { it.onUpdate(asset) }
    }

    private fun notifyAssetDisabled(asset: Asset) {
        notifyIfCurrent(asset)
        disabledListeners.forEach { it.onDisabled(asset) }
    }

    private fun notifyAssetChanged(oldAsset: Asset?, newAsset: Asset) {
        assetChangeListeners.forEach { it.onAssetChanged(oldAsset, newAsset) }
    }

    /**
     * Matches on ric and tradingTool rather than whole-object equality. The selection then points
     * at the newest copy of the same asset.
     */
    private fun notifyIfCurrent(asset: Asset) {
        if (currentAsset?.ric == asset.ric && currentAsset?.tradingTool == asset.tradingTool) {
            currentAsset = asset
        }
    }

}
