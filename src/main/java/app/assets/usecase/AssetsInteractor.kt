package app.assets.usecase

import app.asset.state.AssetsStateVO
import app.assets.AssetSelectionManager
import app.assets.metagroups.AssetsMetaGroupsRepository
import app.cfd.asset.AssetItem
import com.lorremex.trading.views.components.metagroup.common.MetaGroup
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart

/**
 * The asset list of an account: the rows of the selected meta group (0 options, 1 CFD, 2 blitz,
 * 3 DRT) from that group's asset source, with the meta groups offered. Each source filters, sorts
 * and maps its tool's assets for the account, its favourites and the user's status.
 */
class AssetsInteractor(
    private val tabManager: AssetSelectionManager,
    private val assetsMetaGroupRepository: AssetsMetaGroupsRepository,
    private val assetSources: Map<Int, AssetRepository<*>>,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getAssets(account: String): Flow<AssetsStateVO> = assetsMetaGroupRepository.getMetaGroups()
        .onStart { emit(assetsMetaGroupRepository.resolveMetaGroup(tabManager.currentAsset)) }
        .flatMapLatest { metaGroup -> assetSources.getValue(metaGroup).observeAssets(account) }
        .map { group -> buildState(account, group.metaGroup, group.assets) }

    private fun buildState(account: String, metaGroup: Int, items: List<AssetItem>): AssetsStateVO {
        val labels = assetsMetaGroupRepository.getMetaGroupLabels()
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
