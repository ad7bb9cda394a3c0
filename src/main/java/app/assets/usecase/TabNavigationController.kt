/*
 * Combines the user's status stream with the CFD asset stream, keeps the assets enabled for the
 * given account, and builds and sorts sorting items from them. fetchGroups maps that sorted list
 * into display items, so each new status or asset list yields a fresh list.
 */
package app.assets.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import app.asset.state.AssetItemFactory
import app.assets.filter.AssetEnabledFilter
import app.cache2.AssetSorter as AssetsState
import app.cache2.CfdAssetSortingItem
import app.cache2.SortingItemBuilder
import app.cfd.asset.AssetItem
import app.status.StatusUseCase
import app.trading.assets.CfdAsset
import com.lorremex.trading.data.types.Config.TradingTool

class TabNavigationController(
    private val statusUseCase: StatusUseCase,
    private val assetsUseCase: TradingAssetsStore,
    private val assetsMapper: AssetItemFactory,
    private val assetSortingItemMapper: SortingItemBuilder,
    private val cfdAssetFilter: AssetEnabledFilter
) : AssetRepository<CfdAsset>(1) {

    /**
     * One sorter instance is kept per controller and reused for every emission of every loadAssets
     * flow.
     */
    private val assetsState = AssetsState()

    override fun fetchGroups(account: String): Flow<List<AssetItem>> {
        // The list is mapped element by element, so the sorted order is kept.
        return loadAssets(account).map {
            it.map { item ->
                assetsMapper.buildCfdItem(
                    item.asset,
                    account,
                    item.isFavorite,
                    item.tradingStartTimeString
                )
            }
        }
    }

    /**
     * combine emits nothing until both flows have emitted once, then re-runs on each emission from
     * either; repeated equal statuses are dropped first.
     */
    fun loadAssets(account: String): Flow<List<CfdAssetSortingItem>> = combine(
        statusUseCase.getUserStatusFlow().distinctUntilChanged(),
        assetsUseCase.observeAssets(TradingTool.CFD)
    ) { userStatus, assets ->
        val filteredAssets = cfdAssetFilter.filterEnabled(assets, account)

        // The second argument is always an empty list here.
        val sortingItems = assetSortingItemMapper.createCfdSortingItems(
            filteredAssets, emptyList(), account, userStatus
        )

        // The sorted list is the lambda's last expression and so is the value the flow emits.
        assetsState.sort(sortingItems)
    }
}
