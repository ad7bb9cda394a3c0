package app.asset.state

import com.lorremex.trading.views.components.metagroup.common.MetaGroup as AssetsMetaGroup
import app.cfd.asset.AssetItem

/**
 * Immutable state snapshot; being a data class, changes are made via copy.
 */
data class AssetsStateVO(
    val assetsMetaGroups: List<AssetsMetaGroup>,
    val isMetaGroupsVisible: Boolean,
    val currentAssetsMetaGroup: Int,
    val isPaymentRateHeaderVisible: Boolean,
    val isCfdOnDemoLabelVisible: Boolean,
    val isPaymentRateForVipVisible: Boolean,
    val assetAdapterItems: List<AssetItem>,
)
