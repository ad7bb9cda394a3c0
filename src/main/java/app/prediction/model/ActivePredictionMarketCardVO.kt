/*
 * Holds display data for one active prediction market card: an icon, event and market titles, an
 * end time in milliseconds and the positions shown, with an id for list identity.
 */
package app.prediction.model

import app.compose.ext.Identifiable
import app.text.TextSource
import PredictionMarketAssets.ImageData

data class ActivePredictionMarketCardVO(
    override val id: String,
    val eventId: String,
    val iconData: ImageData,
    val eventTitle: TextSource,
    val marketTitle: TextSource,
    val endTimeMs: Long,
    val positions: List<ActivePredictionPositionVO>,
) : Identifiable
