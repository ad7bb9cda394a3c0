package app.deals.meta

import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.assets.CfdAsset
import app.trading.assets.TradingAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import com.lorremex.trading.views.components.metagroup.item.MetaGroupItem

class DealsMetaGroupViewModel(
    private val dealsMetaGroupRepository: DealsMetaGroupRepository
) {
    fun refresh() {
        dealsMetaGroupRepository.refresh()
    }

    fun selectMetaGroup(metaGroup: MetaGroupItem) {
        // The id must be an ordinal produced by metaGroups(); any other value throws
        // IndexOutOfBoundsException.
        dealsMetaGroupRepository.setSelectedType(DealsMetaGroup.entries[metaGroup.id])
    }

    fun getSelectedMetaGroup(): DealsMetaGroup = dealsMetaGroupRepository.getSelectedTypeState().value

    fun onAssetSelected(asset: Asset) {
        // when takes the first matching branch, so BinAsset and CfdAsset are tested before
        // TradingAsset.
        val type = when (asset) {
            is BinAsset -> DealsMetaGroup.FTT
            is CfdAsset -> DealsMetaGroup.CFD
            is TradingAsset -> DealsMetaGroup.DRT
        }
        dealsMetaGroupRepository.setSelectedType(type)
    }

    /**
     * Emits only after both sources have emitted, then again on each change of either.
     */
    fun metaGroups(): Flow<List<MetaGroupItem>> = combine(
        dealsMetaGroupRepository.getSelectedTypeState(),
        dealsMetaGroupRepository.getGroupTypes()
    ) { selectedType, groups ->
        groups.map { group ->
            MetaGroupItem(
                id = group.ordinal,
                name = group.titleResId,
                isActive = group == selectedType,
                isDisabled = false
            )
        }
    }
}
