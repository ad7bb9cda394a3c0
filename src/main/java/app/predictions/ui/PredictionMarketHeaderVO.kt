/*
 * Carries ids, image, titles and millisecond start and end times for a prediction market header.
 */
package app.predictions.ui

import PredictionMarketAssets.ImageData

data class PredictionMarketHeaderVO(
    val eventId: String,
    val marketId: String,
    val imageData: ImageData,
    val eventTitle: String,
    val marketTitle: String,
    val startTimeMs: Long,
    val endTimeMs: Long,
)
