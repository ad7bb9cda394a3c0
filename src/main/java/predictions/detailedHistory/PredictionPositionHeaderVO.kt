/*
 * Groups the event and market ids, titles and image used as the screen's header.
 */
package predictions.detailedHistory

import PredictionMarketAssets.ImageData

data class PredictionPositionHeaderVO(
    val eventId: String,
    val marketId: String,
    val imageData: ImageData,
    val eventTitle: String,
    val marketTitle: String
)
