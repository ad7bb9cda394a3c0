package app.assets.usecase

import app.asset.state.AssetItemFactory
import app.asset.state.AssetsStateVO
import app.assets.AssetSelectionManager
import app.assets.metagroups.AssetsMetaGroupsRepository
import app.expiration.ExpirationsManager
import app.status.StatusUseCase
import app.trading.assets.BinAsset
import app.trading.assets.CfdAsset
import app.trading.assets.DrtAsset
import com.lorremex.trading.data.types.Config.TradingTool
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.views.components.metagroup.common.MetaGroup
import favorites.FavoriteAssetsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

/**
 * The asset list of an account: the rows of the selected meta group's assets (0 options, 1 CFD,
 * 2 blitz, 3 DRT), the account's favourites first, with the meta groups offered. Built again when
 * the meta group, the favourites, the option type or the user's status change.
 */
class AssetsInteractor(
    private val tabManager: AssetSelectionManager,
    private val assetsMetaGroupRepository: AssetsMetaGroupsRepository,
    private val favoriteAssetsRepository: FavoriteAssetsRepository,
    private val assetItemFactory: AssetItemFactory,
    private val expirationsManager: ExpirationsManager,
    private val statusUseCase: StatusUseCase,
) {
    fun getAssets(account: String): Flow<AssetsStateVO> = combine(
        assetsMetaGroupRepository.getMetaGroups()
            .onStart { emit(assetsMetaGroupRepository.resolveMetaGroup(tabManager.currentAsset)) },
        favoriteAssetsRepository.observeSymbols(account),
        expirationsManager.optionTypeFlow,
        statusUseCase.getUserStatusFlow(),
    ) { metaGroup, favorites, _, userStatus -> buildState(account, metaGroup, favorites, userStatus) }

    private fun buildState(account: String, metaGroup: Int, favorites: List<String>, userStatus: UserStatus): AssetsStateVO {
        val labels = assetsMetaGroupRepository.getMetaGroupLabels()
        val tool = when (metaGroup) {
            1 -> TradingTool.CFD
            3 -> TradingTool.DRT
            else -> TradingTool.OPTION
        }
        val assets = tabManager.getAssetsForTools(setOf(tool)).sortedByDescending { it.ric in favorites }
        val optionType = expirationsManager.optionType
        val items = assets.map { asset ->
            val isFavorite = asset.ric in favorites
            when (asset) {
                is BinAsset -> if (metaGroup == 2) {
                    assetItemFactory.buildBlitzItem(asset, asset, optionType, userStatus, account, isFavorite, null, false)
                } else {
                    assetItemFactory.buildOptionItem(asset, asset, optionType, userStatus, account, isFavorite, null, false)
                }
                is CfdAsset -> assetItemFactory.buildCfdItem(asset, account, isFavorite, null)
                is DrtAsset -> assetItemFactory.buildDrtItem(asset, userStatus, account, isFavorite, null, false)
            }
        }
        return AssetsStateVO(
            assetsMetaGroups = labels.map { (id, title) -> MetaGroup(id, title, isSelected = id == metaGroup) },
            isMetaGroupsVisible = labels.size >= 2,
            currentAssetsMetaGroup = metaGroup,
            isPaymentRateHeaderVisible = metaGroup != 1,
            isCfdOnDemoLabelVisible = metaGroup == 1 && account == "demo",
            isPaymentRateForVipVisible = false,
            assetAdapterItems = items,
        )
    }
}
