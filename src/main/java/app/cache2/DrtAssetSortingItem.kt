/*
 * Bundles a TradingAsset with flags and a start time as an Expiring item for the start-time
 * comparator.
 */
package app.cache2

import app.trading.assets.TradingAsset
import com.lorremex.trading.data.types.status.UserStatus
import java.time.LocalDateTime

data class DrtAssetSortingItem(
        val asset: TradingAsset,
        val isAvailable: Boolean,
        val isFavorite: Boolean,
        override val tradingStartTime: LocalDateTime?,
        val tradingStartTimeString: String?,
        val userStatus: UserStatus
) : Expiring<TradingAsset> {
    /**
     * Mirrors isAvailable, so ordering by isExpired orders by availability.
     */
    override val isExpired: Boolean
        get() = isAvailable
}
