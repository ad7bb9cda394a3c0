/*
 * Keeps each account's favourite assets in memory, seeded from the preferences store, and mirrors
 * every add or remove straight back to that store. After each change the whole account-to-assets
 * map is emitted on a shared flow, which `observeSymbols` narrows to one account's asset RIC
 * codes.
 */
package favorites

import app.asset.state.UsedAssetData
import com.lorremex.trading.modules.trading.assets.favorite.FavoriteAssetsPrefs
import app.flow2.createSharedFlowWithReplay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.map

class FavoriteAssetsRepository constructor(
    private val favoriteAssetsPrefs: FavoriteAssetsPrefs,
) {
    /**
     * Each stored list is copied into a mutable list so `addAsset` and `removeAsset` can edit it
     * in place.
     */
    private val assetsByAccount = favoriteAssetsPrefs.assets.mapValues { it.value.toMutableList() }.toMutableMap()
    private val mutableAssets: MutableSharedFlow<Map<String, List<UsedAssetData>>> = createSharedFlowWithReplay()
    private val assets: Flow<Map<String, List<UsedAssetData>>> = mutableAssets

    init {
        // Emits the loaded state before any change, so observers see the stored favourites.
        publish(assetsByAccount)
    }

    private fun publish(map: Map<String, List<UsedAssetData>>) {
        mutableAssets.tryEmit(map)
    }

    fun removeAsset(account: String, assetData: UsedAssetData) {
        // An unknown account is a no-op here, but the store is still rewritten and the map
        // re-emitted.
        assetsByAccount[account]?.remove(assetData)
        favoriteAssetsPrefs.assets = assetsByAccount
        publish(assetsByAccount)
    }

    /**
     * An account with no entry yields an empty list.
     */
    fun observeSymbols(account: String): Flow<List<String>> =
        assets.map { assetsMap -> assetsMap[account].orEmpty().map { it.assetRic } }

    fun addAsset(account: String, assetData: UsedAssetData) {
        val assets = assetsByAccount.getOrPut(account) { mutableListOf() }
        // Equal assets are skipped, so adding one twice keeps a single entry.
        if (!assets.contains(assetData)) {
            assets.add(assetData)
        }
        favoriteAssetsPrefs.assets = assetsByAccount
        publish(assetsByAccount)
    }
}
