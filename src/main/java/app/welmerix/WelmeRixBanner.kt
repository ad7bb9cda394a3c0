/*
 * Holds the ready-to-show strings and image request for one banner, as built by
 * WelmeRixBannerMapper.
 */
package app.welmerix

import app.cfd.asset.AssetImages.ImageRequest

internal class WelmeRixBanner(
    val sale: String,
    val saleTitle: String,
    val minutesCount: String,
    val secondsCount: String,
    val bannerImageRequest: ImageRequest
)
