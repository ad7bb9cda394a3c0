/*
 * Serves asset ids, icon URLs and single-asset lookups from a TradingAssetsStore. Active ids,
 * filtered through the availability checker, come either as a flow recomputed on each store
 * emission or as a one-off snapshot, while tradable ids and icons read a lazily filled local
 * cache.
 */
package app.assets.list

import app.assets.usecase.AssetAvailabilityChecker
import app.assets.usecase.TradingAssetsStore
import app.assets.usecase.allAssets
import app.assets.usecase.assetsFlow
import app.trading.assets.BinAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class AssetList(
    private val assetsUseCase: TradingAssetsStore,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
) {

    val activeIdsFlow: Flow<List<Int>> = assetsFlow(assetsUseCase)
        .map { filterActiveIds(it) }

    private val cachedAssets = ArrayList<BinAsset>()

    // Caches the assets of type 19 on first use
    private fun loadTradableAssets(): List<BinAsset> {
        // Refills only while empty, so the cache keeps its first contents for this object's
        // lifetime, and an empty filter result re-queries the store on every call.
        if (cachedAssets.isEmpty()) {
            cachedAssets.addAll(allAssets(assetsUseCase).filter { it.type == 19 })
        }
        return cachedAssets
    }

    /**
     * An asset's id is kept only if both checks pass, in the input's order.
     */
    private fun filterActiveIds(assets: List<BinAsset>): List<Int> =
        assets.asSequence()
            .filter(assetsEnabledUseCase::isAssetActive)
            .filter(assetsEnabledUseCase::isAssetEnabledByScheduleAndRate)
            .map(BinAsset::id)
            .toList()


    fun getActiveIds(): List<Int> = filterActiveIds(allAssets(assetsUseCase))

    fun getAssetIds(): List<Int> =
        loadTradableAssets().map(BinAsset::id)

    /**
     * Output follows store order rather than the order of ids, and assets whose icon URL is null
     * are dropped.
     */
    fun getIconsForIds(ids: List<Int>): List<String> =
        allAssets(assetsUseCase)
            .filter { it.id in ids }
            .mapNotNull { it.icon.url() }

    fun getIcons(): List<String> =
        loadTradableAssets().mapNotNull { it.icon.url() }

    /**
     * Returns null when no stored asset has this id.
     */
    fun findAsset(id: Int): BinAsset? =
        allAssets(assetsUseCase).firstOrNull { it.id == id }
}
