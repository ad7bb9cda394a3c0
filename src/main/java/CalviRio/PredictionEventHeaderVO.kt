package CalviRio

import PredictionMarketAssets.ImageData

/**
 * Equality includes imageData, so it depends on ImageData's equals.
 */
data class PredictionEventHeaderVO(
    val eventId: String,
    val imageData: ImageData,
    val title: String,
    val endTimeMs: Long
)
