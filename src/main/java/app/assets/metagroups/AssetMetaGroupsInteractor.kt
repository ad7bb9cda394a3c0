/*
 * Bridges the meta group tab UI to the meta group and favorites repositories.
 * observeMetaGroupItems turns each id emitted by the repository into a fresh list of MetaGroup
 * items, and selectMetaGroup feeds that same flow, so observers rebuild their lists after each
 * selection. Favorites are passed on as UsedAssetData built from the asset's trading tool value
 * and ric.
 */
package app.assets.metagroups

import app.asset.state.UsedAssetData
import app.assets.AssetSelectionManager
import app.trading.assets.Asset
import com.lorremex.trading.views.components.metagroup.common.MetaGroup
import favorites.FavoriteAssetsRepository
import kotlinx.coroutines.flow.map

class AssetMetaGroupsInteractor(
    private val tabManager: AssetSelectionManager,
    private val assetsMetaGroupRepository: AssetsMetaGroupsRepository,
    private val favoriteAssetsRepository: FavoriteAssetsRepository
) {
    private fun Asset.toFavoriteAsset(): UsedAssetData {
        return UsedAssetData(tradingTool.value, ric)
    }

    /**
     * Rebuilds from the labels available at that moment, so a group whose availability changed
     * appears or vanishes on the next emission; an id outside the labels, such as 2 with Blitz
     * unavailable, leaves no item selected.
     */
    private fun buildMetaGroupItems(currentAssetsMetaGroup: Int) =
        assetsMetaGroupRepository.getMetaGroupLabels().map { (id, labelRes) ->
            MetaGroup(
                id = id,
                title = labelRes,
                isSelected = currentAssetsMetaGroup == id,
                hasRightIcon = false,
                shouldNotify = false
            )
        }

    fun selectMetaGroup(id: Int) = assetsMetaGroupRepository.selectMetaGroup(id)

    fun observeMetaGroupItems() = assetsMetaGroupRepository.getMetaGroups()
        .map { buildMetaGroupItems(it) }

    fun addFavorite(account: String, asset: Asset) =
        favoriteAssetsRepository.addAsset(account, asset.toFavoriteAsset())

    fun removeFavorite(account: String, asset: Asset) =
        favoriteAssetsRepository.removeAsset(account, asset.toFavoriteAsset())

    /**
     * Delegates to resolveMetaGroup with the selection manager's current asset, so it throws when
     * that asset is null or of an unrecognised tool.
     */
    fun getSelectedMetaGroup(): Int = assetsMetaGroupRepository.resolveMetaGroup(
        tabManager.currentAsset
    )
}
