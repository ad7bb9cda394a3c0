/*
 * Keeps the ordered tab list in ElleLorStore and writes a whole new list back on every change. It
 * builds tabs from trading states and adds them through appendTab or replaceTab. A tab placed into
 * a freed slot is reported on pinnedTabsFlow. A tab added at the end is reported on
 * recentTabsFlow.
 */
package app.sytaro

import app.expiration.OptionType

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.asset.state.UpdateMode
import app.flow2.createSharedFlowWithDefaultBuffer
import app.logo.isCfd
import app.logo.isDrt
import app.logo.isFtt
import app.trading.assets.Asset
import trading.state.TradingState
import trading.state.UndefinedTradingState
import trading.state.optionTypeOrNull
import trading.state.requireAsset

class AssetTabManager(private val elleLorRepository: ElleLorStore) {
    private val _recentTabs: MutableSharedFlow<AssetTab> = createSharedFlowWithDefaultBuffer()
    val recentTabsFlow: Flow<AssetTab> = _recentTabs

    val elleLorFlow: Flow<List<AssetTab>> = elleLorRepository.getElleLorFlow()

    val tabs: List<AssetTab>
        get() = elleLorRepository.elleLor

    private val _pinnedTabs: MutableSharedFlow<AssetTab> = createSharedFlowWithDefaultBuffer()
    val pinnedTabsFlow: Flow<AssetTab> = _pinnedTabs

    private fun createAssetTab(
        asset: Asset?,
        optionType: OptionType?
    ): AssetTab {
        val type = when {
            // FTT tools give FTT for TURBO, BIN or FREE and BLITZ for BLITZ. Any other option
            // type, null included, falls through to the later checks and can reach error.
            asset?.tradingTool.isFtt() && (optionType == OptionType.TURBO || optionType == OptionType.BIN || optionType == OptionType.FREE) -> "FTT"
            asset?.tradingTool.isFtt() && optionType == OptionType.BLITZ -> "BLITZ"
            asset?.tradingTool.isCfd() -> "CFD"
            asset?.tradingTool.isDrt() -> "DRT"
            else -> error("Unsupported asset: $asset")
        }

        return AssetTab(asset!!.ric, type, asset.name)
    }

    private fun insertTab(
        prevAssetTab: AssetTab?,
        assetTab: AssetTab,
        assetSelectMode: UpdateMode
    ) {
        // If the tab is already listed, nothing changes, and the previous tab is not removed
        // either.
        if (!tabs.contains(assetTab)) {
            // The index is where a removed tab sat. In Replace mode that is the previous tab; in
            // Add mode with three or more tabs it is an anchor. A value of -1 means append.
            // Example: with [A,B,C], appending D after B removes B at index 1, leaving [A,C], then
            // inserts to give [A,D,C].
            val insertIndex = if (assetSelectMode == UpdateMode.Replace && prevAssetTab != null)
                removeTab(prevAssetTab) else if (hasThreeOrMoreTabs()) findInsertIndex(prevAssetTab) else -1

            val newTabs: List<AssetTab>
            if (insertIndex > -1) {
                _pinnedTabs.tryEmit(assetTab)
                newTabs = elleLorRepository.elleLor.toMutableList().apply {
                    add(insertIndex, assetTab)
                }
            } else {
                _recentTabs.tryEmit(assetTab)
                newTabs = elleLorRepository.elleLor + assetTab
            }

            elleLorRepository.elleLor = newTabs
        }
    }

    // Removes the anchor tab (the previous tab if still present, else the first one) and returns its index.
    private fun findInsertIndex(prevAssetTab: AssetTab?): Int {
        // The only caller runs this with at least three tabs, so first() has an element.
        val anchorTab = if (prevAssetTab != null && tabs.contains(prevAssetTab)) {
            prevAssetTab
        } else {
            elleLorRepository.elleLor.first()
        }

        return removeTab(anchorTab)
    }

    fun removeTabs(elleLor: Set<AssetTab>) {
        val tabs = elleLorRepository.elleLor
        // Subtracting a collection drops every occurrence of its members.
        val newTabs = tabs.minus(elleLor)
        elleLorRepository.elleLor = newTabs
    }

    /**
     * Undefined states give null. Any other state must carry an asset, and unsupported asset and
     * option pairs throw.
     */
    fun tabForTradingState(tradingState: TradingState): AssetTab? {
        if (tradingState is UndefinedTradingState) return null
        val asset = tradingState.requireAsset()
        return createAssetTab(asset, tradingState.optionTypeOrNull())
    }

    fun replaceTab(prevAssetTab: AssetTab?, assetTab: AssetTab) {
        insertTab(prevAssetTab, assetTab, UpdateMode.Replace)
    }

    fun removeTab(assetTab: AssetTab): Int {
        // The index is read before removal, so it is -1 when the tab is absent. Subtracting one
        // element drops only its first occurrence.
        val index = elleLorRepository.elleLor.indexOf(assetTab)
        val newTabs = elleLorRepository.elleLor.minus(assetTab)
        elleLorRepository.elleLor = newTabs
        return index
    }

    /**
     * From three tabs up, appendTab swaps out an anchor instead of growing the list.
     */
    fun hasThreeOrMoreTabs() = tabs.size >= 3

    fun appendTab(prevAssetTab: AssetTab?, assetTab: AssetTab) {
        insertTab(prevAssetTab, assetTab, UpdateMode.Add)
    }

    companion object
}
