/*
 * Produces the DRT assets for an account by combining user status, DRT assets and favorite
 * symbols, then filtering for availability, building sorting items and sorting them.
 * AssetMappingFlow then converts each sorted list into display items, reading assetsMapper and
 * statusesAvailabilityUseCase from this class, which is why those two are internal.
 */
package app.assets.usecase

import app.asset.state.AssetItemFactory
import app.assets.filter.StatusUseCase as DrtAssetFilter
import app.cache2.SortingItemBuilder
import app.cache2.DrtAssetSortingItem
import app.cache2.ExtendedAssetSorter
import app.cfd.asset.AssetItem
import favorites.FavoriteAssetsRepository
import app.status.StatusChecker
import app.status.StatusUseCase
import app.trading.assets.TradingAsset
import com.lorremex.trading.data.types.Config.TradingTool
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

class AssetOverviewFlow(
    private val statusUseCase: StatusUseCase,
    private val assetsUseCase: TradingAssetsStore,
    private val favoriteAssetsRepository: FavoriteAssetsRepository,
    internal val assetsMapper: AssetItemFactory,
    private val assetSortingItemMapper: SortingItemBuilder,
    private val drtAssetFilter: DrtAssetFilter,
    internal val statusesAvailabilityUseCase: StatusChecker
): AssetRepository<TradingAsset>(3) {

    private val sortingMapper = ExtendedAssetSorter()

    /**
     * Nothing runs until the returned flow is collected, and each collection subscribes to all
     * three sources again.
     */
    override fun fetchGroups(account: String): Flow<List<AssetItem>> {
        val createItemFlow = buildAssetsFlow(account)
        return AssetMappingFlow(createItemFlow, this, account)
    }

    /**
     * combine waits until all three sources have emitted once, then reruns the whole pipeline
     * whenever any of them emits; distinctUntilChanged keeps repeated equal statuses from causing
     * a rerun.
     */
    fun buildAssetsFlow(account: String): Flow<List<DrtAssetSortingItem>> = combine(
        statusUseCase.getUserStatusFlow().distinctUntilChanged(),
        assetsUseCase.observeAssets(TradingTool.DRT),
        favoriteAssetsRepository.observeSymbols(account),
    ) { userStatus, assets, favoriteItems ->
        assets
            .let { drtAssetFilter.filterAvailable(it, account, userStatus) }
            .let { assetSortingItemMapper.createDrtSortingItems(it, favoriteItems, account, userStatus) }
            .let { sortingMapper.sort(it) }
    }
}
