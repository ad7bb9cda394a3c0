package CalviRio

import PredictionMarketAssets.ImageData as ImageAsset

/**
 * Equality includes imageData, so it depends on ImageAsset's equals.
 */
data class PredictionEventHeaderVO(
    val eventId: String,
    val imageData: ImageAsset,
    val title: String,
    val endTimeMs: Long
)
