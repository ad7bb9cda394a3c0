/*
 * Builds an account's asset list for display by combining the user's status, the binary assets,
 * the favourite symbols and the option types. fetchAssetItems keeps only the assets visible for
 * the status, turns them into sorting items marked with favourites, and sorts them. fetchGroups
 * then turns each sorted item into a display item using the current option types. Any new value
 * from an upstream flow rebuilds the whole list, while repeated equal statuses are dropped first.
 */
package app.assets.usecase

import kotlinx.coroutines.flow.distinctUntilChanged
import app.assets.filter.ScheduledAssetFilter
import app.asset.state.AssetItemFactory
import app.cache2.SortingItemBuilder
import app.cache2.BinAssetSortingItem
import app.cache2.CfdAssetSorter
import app.cfd.asset.AssetItem
import app.expiration.ExpirationsManager
import favorites.FavoriteAssetsRepository
import app.status.StatusChecker
import app.status.StatusUseCase
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.status.UserStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class AssetPortfolioLoader(
    private val statusUseCase: StatusUseCase,
    private val assetsUseCase: TradingAssetsStore,
    private val favoriteAssetsRepository: FavoriteAssetsRepository,
    private val assetsMapper: AssetItemFactory,
    private val assetSortingItemMapper: SortingItemBuilder,
    private val blitzAssetFilter: ScheduledAssetFilter,
    private val expirationsManager: ExpirationsManager,
    private val statusesAvailabilityUseCase: StatusChecker


) : AssetRepository<BinAsset>(2) {
    /**
     * One sorter instance serves every flow returned by fetchAssetItems, including flows for
     * different accounts.
     */
    private val sortingState = CfdAssetSorter()

    override fun fetchGroups(account: String): Flow<List<AssetItem>> {
        // Nothing is emitted until both flows have produced a value. isReady is read on each
        // rebuild but not observed, so a change to it alone triggers no new list.
        return combine(
            fetchAssetItems(account),
            expirationsManager.optionTypeFlow
        ) { items, types ->
            items.map { item ->
                assetsMapper.buildBlitzItem(
                    asset = item.asset,
                    vipAsset = item.vipAsset,
                    optionType = types,
                    userStatus = item.userStatus,
                    account = account,
                    isFavorite = item.isFavorite,
                    tradingStartTimeString = item.tradingStartTimeString,
                    isPaymentRateForVipVisible = statusesAvailabilityUseCase.isReady
                )
            }
        }
    }


    // Filters the assets for the user's status, marks favourites and sorts the result.
    fun fetchAssetItems(account: String): Flow<List<BinAssetSortingItem>> = combine(
        statusUseCase.getUserStatusFlow().distinctUntilChanged(),
        assetsUseCase.binAssetsFlow,
        favoriteAssetsRepository.observeSymbols(account)
    ) { st: UserStatus, assets: List<BinAsset>, favs: List<String> ->
        val filtered = blitzAssetFilter.visibleBinAssets(assets, account, st)
        // Hidden assets are removed before this step, so they never get a sorting item.
        val sortingItems =
            assetSortingItemMapper.createBinSortingItems(filtered, favs, account, st)
        // The flow emits whatever sort returns.
        sortingState.sort(sortingItems)
    }

}
