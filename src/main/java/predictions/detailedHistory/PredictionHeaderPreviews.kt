/*
 * Supplies a fixed sample header, with placeholder ids, titles and an EmptyImage icon, for preview
 * rendering.
 */
package predictions.detailedHistory

import PredictionMarketAssets.EmptyImage
import icons.Icons

object PredictionHeaderPreviews {
    val headerPreview = PredictionPositionHeaderVO(
        eventId = "eventId",
        marketId = "marketId",
        imageData = EmptyImage(Icons.MIMarket),
        eventTitle = "Event title",
        marketTitle = "Market title",
    )
}
