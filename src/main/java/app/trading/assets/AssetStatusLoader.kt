/*
 * Turns raw asset data into per-status lookup tables of BinAsset values and keeps the latest
 * result for reading. Callers pass asset and status lists to refreshAssets, which builds one
 * AssetByStatuses per asset and swaps in the new list as a whole.
 */
package app.trading.assets

import app.hostconfig.ApiEndpoints
import app.logo.ServerTimeProvider
import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.data.types.Status

class AssetStatusLoader(
    private val serverTimeProvider: ServerTimeProvider,
    private val apiProvider: ApiEndpoints
) {
    var assetByStatuses = listOf<AssetByStatuses>()
        private set

    private fun buildAssetByStatuses(asset: AssetData, statuses: List<Status>): AssetByStatuses {
        // Read once per asset, so every status entry of that asset is built with the same server
        // time.
        val currentTime = serverTimeProvider.currentTimeMillis()
        // Keyed by status name; if two statuses share a name, associate keeps the later one.
        val binCache = statuses.associate { status ->
            status.name to asset.toBinFttAsset(
                host = apiProvider.getApiHost(),
                status = status,
                currentTimeMs = currentTime
            )
        }
        return AssetByStatuses(
            ric = asset.ric,
            assetByStatuses = binCache
        )
    }

    fun refreshAssets(assets: List<AssetData>, statuses: List<Status>) {
        // Replaces rather than merges, so assets absent from this call disappear; an empty input
        // list leaves an empty result.
        assetByStatuses = assets.map { asset ->
            buildAssetByStatuses(asset, statuses)
        }
    }

    class AssetByStatuses(
        val ric: String,
        private val assetByStatuses: Map<String, BinAsset>,
    ) {
        fun getAssetByStatuses(): Map<String, BinAsset> {
            return assetByStatuses
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AssetByStatuses) return false

            if (ric != other.ric) return false
            if (assetByStatuses != other.assetByStatuses) return false

            return true
        }

        override fun hashCode(): Int {
            var result = ric.hashCode()
            result = 31 * result + assetByStatuses.hashCode()
            return result
        }

        override fun toString(): String {
            return "AssetByStatuses(ric=$ric, assetByStatuses=$assetByStatuses)"
        }


    }
}
