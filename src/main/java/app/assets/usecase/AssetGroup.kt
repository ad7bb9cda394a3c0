/*
 * Holds one meta group number together with the asset items that belong to it.
 */
package app.assets.usecase

import app.cfd.asset.AssetItem

data class AssetGroup(
    val metaGroup: Int,
    val assets: List<AssetItem>,
) {
    override fun toString(): String = "AssetsVO(metaGroup=$metaGroup, assets=$assets)"
}
