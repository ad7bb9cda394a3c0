/*
 * Immutable view state for the asset list: meta-group tabs and the current group, visibility flags
 * for headers and labels, and adapter items.
 */
package app.asset.state

import com.lorremex.trading.views.components.metagroup.common.MetaGroup
import app.cfd.asset.AssetItem

data class AssetsStateVO(
    val assetsMetaGroups: List<MetaGroup>,
    val isMetaGroupsVisible: Boolean,
    val currentAssetsMetaGroup: Int,
    val isPaymentRateHeaderVisible: Boolean,
    val isCfdOnDemoLabelVisible: Boolean,
    val isPaymentRateForVipVisible: Boolean,
    val assetAdapterItems: List<AssetItem>,
)
