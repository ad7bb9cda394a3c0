/*
 * Contract exposing an expiry flag and a nullable trading start time.
 */
package app.cache2

import app.trading.assets.Asset
import java.time.LocalDateTime

interface Expiring<A : Asset> {
    val isExpired: Boolean
    val tradingStartTime: LocalDateTime?
}
