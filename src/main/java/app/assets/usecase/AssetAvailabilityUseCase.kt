package app.assets.usecase

import app.status.StatusStore
import app.trading.assets.Asset
import com.lorremex.trading.data.types.status.compareTo

/**
 * Whether the user may see an asset: its status is at most the user's (a higher status's asset,
 * which the asset list mixes in, stays locked). Written: no file holds it; the availability
 * checker calls it.
 */
class AssetAvailabilityUseCase(private val statusStore: StatusStore) {
    fun isAssetVisible(asset: Asset): Boolean {
        val userStatus = statusStore.getUserStatus() ?: return false
        return asset.status <= userStatus
    }
}
