package app.assets.usecase

import MQ1ez8PBViXL2nO9Y7shl.bmiyM1ibwXaFR2wo2uhLoiSgrah
import app.assets.filter.ScheduledAssetFilter
import app.assets.mapper.AssetsMapper
import app.cache2.AssetSortingItemMapper
import app.cache2.BinAssetSortingItem
import app.cache2.CfdAssetSorter
import app.cfd.asset.AssetItem
import app.expirations.Expirations
import favorites.FavoriteAssetsRepository
import app.status.MetricsHolder2
import app.status.StatusUseCase
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.status.UserStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AssetPortfolioLoader(
    private val statusUseCase: StatusUseCase,
    private val assetsUseCase: TradingAssetsStore,
    private val favoriteAssetsRepository: FavoriteAssetsRepository,
    private val assetsMapper: AssetsMapper,
    private val assetSortingItemMapper: AssetSortingItemMapper,
    private val blitzAssetFilter: ScheduledAssetFilter,
    private val expirationsManager: Expirations.ExpirationsManager,
    private val statusesAvailabilityUseCase: MetricsHolder2.StatusChecker


) : AssetRepository<BinAsset>(2) {
    /**
     * One sorter shared by every call and collector of fetchAssetItems.
     */
    private val sortingState = CfdAssetSorter()

    override fun fetchGroups(account: String): Flow<List<AssetItem>> {
        // Nothing is emitted until both the sorted items and the option types have emitted once. A
        // new option-types value rebuilds every item, and each item gets the same types list and
        // this account as symbolApi.
        return combine(
            fetchAssetItems(account),
            expirationsManager.optionTypes()
        ) { items, types ->
            items.map { item ->
                assetsMapper.buildBlitzItem(
                    assetName = item.account,
                    vipAsset = item.vipAsset,
                    optionType = types,
                    userStatus = item.userStatus,
                    symbolApi = account,
                    isFavorite = item.isFavorite,
                    tradingStartTimeString = item.tradingStartTimeString,
                    statusReady = statusesAvailabilityUseCase.isReady
                )
            }
        }
    }


    // Filters the assets for the user's status, marks favourites and sorts the result.
    fun fetchAssetItems(account: String): Flow<List<BinAssetSortingItem>> = combine(
        statusUseCase.userStatusFlow.bmiyM1ibwXaFR2wo2uhLoiSgrah(),
        assetsUseCase.binAssetsFlow2,
        favoriteAssetsRepository.observeSymbols(account)
    ) { st: UserStatus, assets: List<BinAsset>, favs: List<String> ->
        val filtered = blitzAssetFilter.filterBinAssets(assets, account, st)
        // Only assets that passed the status filter reach the mapper.
        val sortingItems =
            assetSortingItemMapper.createBinSortingItems(filtered, favs, account, st)
        sortingState.sort(sortingItems)
    }

}
