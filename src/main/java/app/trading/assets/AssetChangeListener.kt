/*
 * Single-method callback receiving the previous asset, possibly null, and its replacement.
 */
package app.trading.assets

fun interface AssetChangeListener {
    fun onAssetChanged(oldAsset: Asset?, newAsset: Asset)
}
