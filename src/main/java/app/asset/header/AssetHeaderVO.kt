package app.asset.header

import app.cfd.asset.AssetImages.ImageRequest as g5E0V083wXFXqSx18Mpt

/**
 * Display data for an asset header: name and icon request.
 */
data class AssetHeaderVO(
    val assetName: String,
    val assetIconImageRequest: g5E0V083wXFXqSx18Mpt
)
