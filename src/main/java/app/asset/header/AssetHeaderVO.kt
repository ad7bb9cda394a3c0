/*
 * Holds the display name and icon image request for an asset header.
 */
package app.asset.header

import app.cfd.asset.AssetImages.ImageRequest

data class AssetHeaderVO(
    val assetName: String,
    val assetIconImageRequest: ImageRequest
)
