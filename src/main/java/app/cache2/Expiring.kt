package app.cache2

import app.trading.assets.TradingAsset
import java.time.LocalDateTime

/**
 * A null expiresAt carries no time; callers read expiry state from isExpired.
 */
interface Expiring<A : TradingAsset> {
    fun isExpired(): Boolean
    fun expiresAt(): LocalDateTime?
}
