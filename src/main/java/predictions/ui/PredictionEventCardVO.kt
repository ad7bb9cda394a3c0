/*
 * Display data for one prediction event card: icon, title, end time, market rows and an optional
 * market count.
 */
package predictions.ui

import app.compose.ext.Identifiable
import PredictionMarketAssets.ImageData
import app.text.TextSource

data class PredictionEventCardVO(
    override val id: String,
    val iconData: ImageData,
    val title: TextSource,
    val endTimeMs: Long, // Epoch
    val marketRows: List<PredictionMarketRowVO>,
    val marketsCount: Int?,
) : Identifiable
