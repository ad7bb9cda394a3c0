/*
 * Connects UI MetaGroup items to the repository's deal-group selection. A selection from the UI,
 * or from a chosen asset, reaches the repository as a DealsMetaGroup. metaGroups() merges the
 * selected type with the available types into UI items. The item id is the enum ordinal, so
 * selectMetaGroup reverses that with entries[id].
 */
package app.deals.meta

import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.assets.CfdAsset
import app.trading.assets.TradingAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.lorremex.trading.views.components.metagroup.common.MetaGroup

class DealsMetaGroupViewModel(
    private val dealsMetaGroupRepository: DealsMetaGroupViewModel2
) {
    fun refresh() {
        dealsMetaGroupRepository.refresh()
    }

    fun selectMetaGroup(metaGroup: MetaGroup) {
        // An id outside the enum's ordinals throws IndexOutOfBoundsException.
        dealsMetaGroupRepository.selectType(DealsMetaGroup.entries[metaGroup.id])
    }

    fun getSelectedMetaGroup(): DealsMetaGroup = dealsMetaGroupRepository.selectedType.value

    fun onAssetSelected(asset: Asset) {
        // This when has no else branch, so it compiles only if these three subclasses cover every
        // Asset.
        val type = when (asset) {
            is BinAsset -> DealsMetaGroup.FTT
            is CfdAsset -> DealsMetaGroup.CFD
            is TradingAsset -> DealsMetaGroup.DRT
        }
        dealsMetaGroupRepository.selectType(type)
    }

    /**
     * Emits once both flows have a value, then again on each change. For example, with CFD
     * selected and groups [FTT, CFD], it yields ids 0 and 2, and only id 2 is selected.
     */
    fun metaGroups(): Flow<List<MetaGroup>> = combine(
        dealsMetaGroupRepository.selectedType,
        dealsMetaGroupRepository.groupTypes
    ) { selectedType, groups ->
        groups.map { group ->
            MetaGroup(
                id = group.ordinal,
                title = group.titleResId,
                isSelected = group == selectedType,
            )
        }
    }
}
