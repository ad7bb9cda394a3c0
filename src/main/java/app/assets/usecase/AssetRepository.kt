/*
 * Tags each asset list that a subclass's fetchGroups emits with this repository's fixed metaGroup
 * and emits it as an AssetGroup.
 */
package app.assets.usecase

import app.cfd.asset.AssetItem
import app.trading.assets.Asset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

abstract class AssetRepository<ASSET : Asset>(
    private val metaGroup: Int,
) {

    protected abstract fun fetchGroups(account: String): Flow<List<AssetItem>>

    /**
     * Emits one AssetGroup per upstream list, in the same order.
     */
    fun observeAssets(account: String): Flow<AssetGroup> = fetchGroups(account)
        .map { group ->
            AssetGroup(metaGroup, group)
        }
}
