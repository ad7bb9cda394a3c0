/*
 * Produces the binary-option asset list for an account as a stream of display items.
 * loadSortedAssets merges user status, binary assets and favourite symbols. On each change it
 * filters the assets by account and status, builds sorting items and sorts them with
 * DrtAssetSorter. fetchGroups then pairs the sorted list with the current option type and maps
 * each entry to an AssetItem.
 */
package app.assets.usecase

import app.expiration.ExpirationsManager
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import favorites.FavoriteAssetsRepository
import app.asset.state.AssetItemFactory
import app.assets.filter.AssetAvailabilityFilter
import app.cache2.BinAssetSortingItem
import app.cache2.DrtAssetSorter
import app.cache2.SortingItemBuilder
import app.cfd.asset.AssetItem
import app.status.StatusChecker
import app.status.StatusUseCase
import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.status.UserStatus

class AssetListInteractor(
    private val statusUseCase: StatusUseCase,
    private val assetsUseCase: TradingAssetsStore,
    private val favoriteAssetsRepository: FavoriteAssetsRepository,
    private val assetsMapper: AssetItemFactory,
    private val assetSortingItemMapper: SortingItemBuilder,
    private val binAssetFilter: AssetAvailabilityFilter,
    private val expirationsManager: ExpirationsManager,
    private val statusesAvailabilityUseCase: StatusChecker
) : AssetRepository<BinAsset>(0) {

    /**
     * One sorter instance is created per interactor and reused on every emission.
     */
    private val assetSorter = DrtAssetSorter()

    /**
     * combine emits only after both the sorted list and the option type have produced a value, and
     * then again whenever either of them changes.
     */
    override fun fetchGroups(account: String): Flow<List<AssetItem>> =
        loadSortedAssets(account).combine(expirationsManager.optionTypeFlow) { assets, optionType ->
            assets.map {
                // isReady is read at mapping time rather than observed, so a change to it alone
                // does not trigger a new list.
                assetsMapper.buildOptionItem(
                    asset = it.asset,
                    vipAsset = it.vipAsset,
                    optionType = optionType,
                    userStatus = it.userStatus,
                    account = account,
                    isFavorite = it.isFavorite,
                    tradingStartTimeString = it.tradingStartTimeString,
                    isPaymentRateForVipVisible = statusesAvailabilityUseCase.isReady
                )
            }
        }

    fun loadSortedAssets(account: String): Flow<List<BinAssetSortingItem>> {
        // distinctUntilChanged prevents a repeated equal status from rerunning filtering and
        // sorting.
        val userStatusFlow = statusUseCase.getUserStatusFlow().distinctUntilChanged()
        val binAssetsFlow = assetsUseCase.binAssetsFlow
        val favoritesFlow = favoriteAssetsRepository.observeSymbols(account)

        // Nothing is emitted until all three flows have produced a value; after that, any single
        // emission reprocesses the whole asset list.
        return combine(
            userStatusFlow, binAssetsFlow, favoritesFlow
        ) { status: UserStatus, binAssets: List<BinAsset>, favorites: List<String> ->

            val filtered = binAssetFilter.filterAssets(binAssets, account, status)
            val createBinSortingItems =
                assetSortingItemMapper.createBinSortingItems(filtered, favorites, account, status)
            assetSorter.sort(createBinSortingItems)
        }
    }
}
