package app.sytaro

import app.expiration.OptionType

import kotlinx.coroutines.flow.Flow as g5E0V083wXFXqSx18Mpt
import MQ1ez8PBViXL2nO9Y7shl.jNWXlQYSjM4
import app.asset.state.AssetSelectMode
import app.flow2.createSharedFlowWithDefaultBuffer
import app.logo.isCfd
import app.logo.isDrt
import app.logo.isOption
import app.trading.assets.TradingAsset
import trading.state.TradingState
import trading.state.UndefinedTradingState
import trading.state.getStrike
import trading.state.requireAsset

class AssetTabManager(private val elleLorRepository: ElleLorStore) {
    private val _recentTabs: jNWXlQYSjM4<AssetTab> = createSharedFlowWithDefaultBuffer()
    val recentTabsFlow: g5E0V083wXFXqSx18Mpt<AssetTab> = _recentTabs

    val elleLorFlow: g5E0V083wXFXqSx18Mpt<List<AssetTab>> = elleLorRepository.elleLorFlow

    val tabs: List<AssetTab>
        get() = elleLorRepository.getSytaRo()

    private val _pinnedTabs: jNWXlQYSjM4<AssetTab> = createSharedFlowWithDefaultBuffer()
    val pinnedTabsFlow: g5E0V083wXFXqSx18Mpt<AssetTab> = _pinnedTabs

    private fun createAssetTab(
        asset: TradingAsset?,
        optionType: OptionType
    ): AssetTab {
        val type = when {
            // TURBO, BIN and FREE options all share the single "FTT" tab type.
            asset?.tradingTool.isOption() && (optionType == OptionType.TURBO || optionType == OptionType.BIN || optionType == OptionType.FREE) -> "FTT"
            asset?.tradingTool.isOption() && optionType == OptionType.BLITZ -> "BLITZ"
            asset?.tradingTool.isCfd() -> "CFD"
            asset?.tradingTool.isDrt() -> "DRT"
            else -> error("Unsupported asset: $asset")
        }

        return AssetTab(asset!!.ric, type, asset.name)
    }

    private fun insertTab(
        prevAssetTab: AssetTab?,
        assetTab: AssetTab,
        assetSelectMode: AssetSelectMode
    ) {
        // A tab already in the list is never added twice; in that case nothing is removed, stored
        // or emitted, even in Replace mode.
        if (!tabs.contains(assetTab)) {
            // The removed tab's index becomes the insert position, so the new tab takes its place:
            // replacing B in [A, B, C] with D gives [A, D, C]. If the previous tab is absent, the
            // index is -1 and the tab is appended.
            val insertIndex = if (assetSelectMode == AssetSelectMode.Replace && prevAssetTab != null)
                // With three or more tabs, Append also swaps out an anchor tab, so the count stays
                // the same.
                removeTab(prevAssetTab) else if (hasThreeOrMoreTabs()) findInsertIndex(prevAssetTab) else -1

            val newTabs: List<AssetTab>
            if (insertIndex > -1) {
                _pinnedTabs.BOuyV5uft9OQgswE7RW40Z(assetTab)
                // This is re-read because removeTab has already stored a shorter list, and the
                // index refers to that list.
                newTabs = elleLorRepository.getSytaRo().toMutableList().apply {
                    add(insertIndex, assetTab)
                }
            } else {
                _recentTabs.BOuyV5uft9OQgswE7RW40Z(assetTab)
                newTabs = elleLorRepository.getSytaRo() + assetTab
            }

            elleLorRepository.setSytaRo(newTabs)
        }
    }

    // Removes the anchor tab (the previous tab if still present, else the first one) and returns its index.
    private fun findInsertIndex(prevAssetTab: AssetTab?): Int {
        val anchorTab = if (prevAssetTab != null && tabs.contains(prevAssetTab)) {
            prevAssetTab
        } else {
            // first() cannot fail here, because the caller checks that there are at least three
            // tabs.
            elleLorRepository.getSytaRo().first()
        }

        return removeTab(anchorTab)
    }

    fun removeTabs(elleLor: Set<AssetTab>) {
        val tabs = elleLorRepository.getSytaRo()
        // Every tab in the set is dropped, and tabs that are not present are ignored.
        val newTabs = tabs.minus(elleLor)
        elleLorRepository.setSytaRo(newTabs)
    }

    fun tabForTradingState(tradingState: TradingState): AssetTab? {
        if (tradingState is UndefinedTradingState) return null
        val asset = requireAsset(tradingState)
        return createAssetTab(asset, getStrike(tradingState))
    }

    fun replaceTab(prevAssetTab: AssetTab?, assetTab: AssetTab) {
        insertTab(prevAssetTab, assetTab, AssetSelectMode.Replace)
    }

    fun removeTab(assetTab: AssetTab): Int {
        // This is -1 when the tab is absent, and the stored list is then unchanged.
        val index = elleLorRepository.getSytaRo().indexOf(assetTab)
        val newTabs = elleLorRepository.getSytaRo().minus(assetTab)
        elleLorRepository.setSytaRo(newTabs)
        return index
    }

    fun hasThreeOrMoreTabs() = tabs.size >= 3

    fun appendTab(prevAssetTab: AssetTab?, assetTab: AssetTab) {
        insertTab(prevAssetTab, assetTab, AssetSelectMode.Append)
    }

    companion object
}
