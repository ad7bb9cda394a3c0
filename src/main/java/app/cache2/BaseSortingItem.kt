package app.cache2

import app.trading.assets.Asset
import com.lorremex.trading.data.types.status.UserStatus

/**
 * What the asset sorters read from an item: the asset, its availability (reported through
 * isExpired as the other sorting items do), whether it is a favourite, and when trading opens.
 */
interface BaseSortingItem<A : Asset> : Expiring<A> {
    val asset: A
    val isAvailable: Boolean
    val isFavorite: Boolean
    val tradingStartTimeString: String?
    val userStatus: UserStatus

    override val isExpired: Boolean
        get() = isAvailable
}
