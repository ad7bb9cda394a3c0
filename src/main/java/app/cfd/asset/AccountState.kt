package app.cfd.asset

import app.delegate.DelegateItem

/**
 * Adapter item that refers to an asset by its ric and may carry a trading start time.
 */
interface AccountState : DelegateItem {
    val ric: String
    /**
     * Nullable; BlitzAssetVO compares it null-safely and hashes null as 0.
     */
    val tradingStartTimeString: String?
}
