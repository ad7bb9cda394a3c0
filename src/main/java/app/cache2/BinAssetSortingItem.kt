/*
 * Holds one BIN asset together with the flags, next opening time, user status, account and VIP
 * asset variant that sorting needs. Equality and hashing are written out by hand over all eight
 * properties.
 */
package app.cache2

import app.trading.assets.BinAsset
import com.lorremex.trading.data.types.status.UserStatus
import java.time.LocalDateTime

data class BinAssetSortingItem(
    override val asset: BinAsset,
    override val isAvailable: Boolean,
    override val isFavorite: Boolean,
    override val tradingStartTime: LocalDateTime?,
    override val tradingStartTimeString: String?,
    override val userStatus: UserStatus,
    val account: String,
    val vipAsset: BinAsset
) : BaseSortingItem<BinAsset> {

  /**
   * Two items are equal only when all eight properties match, including account and vipAsset,
   * which are not part of the base interface.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BinAssetSortingItem) return false

    if (asset != other.asset) return false
    if (isAvailable != other.isAvailable) return false
    if (isFavorite != other.isFavorite) return false
    if (tradingStartTime != other.tradingStartTime) return false
    if (tradingStartTimeString != other.tradingStartTimeString) return false
    if (userStatus != other.userStatus) return false
    if (account != other.account) return false
    if (vipAsset != other.vipAsset) return false

    return true
  }

  /**
   * Combines the same eight properties as equals with the multiplier 31, so equal items hash
   * alike; a null opening time or null string adds 0.
   */
  override fun hashCode(): Int {
    var result = asset.hashCode()
    result = 31 * result + isAvailable.hashCode()
    result = 31 * result + isFavorite.hashCode()
    result = 31 * result + (tradingStartTime?.hashCode() ?: 0)
    result = 31 * result + (tradingStartTimeString?.hashCode() ?: 0)
    result = 31 * result + userStatus.hashCode()
    result = 31 * result + account.hashCode()
    result = 31 * result + vipAsset.hashCode()
    return result
  }

}
