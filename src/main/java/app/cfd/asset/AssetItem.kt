package app.cfd.asset

/**
 * A row of the asset list: what every asset tab shows of an asset, whatever its trading tool.
 */
interface AssetItem : AccountState {
    val name: String
    val iconImageRequest: AssetImages.ImageRequest
    val assetIconAlpha: Float
    val isAssetLockIconVisible: Boolean
}
