/*
 * A callback that receives an asset each time it changes.
 */
package app.trading.assets

interface AssetListener {
    fun onAssetChanged(asset: Asset)
}
