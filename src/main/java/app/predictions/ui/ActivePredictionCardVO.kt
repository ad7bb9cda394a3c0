/*
 * Pairs a card id, which Identifiable requires, with an event id and a prediction position.
 */
package app.predictions.ui

import app.compose.ext.Identifiable
import com.lorremex.trading.data.types.ObmeRa.PredictionPosition

data class ActivePredictionCardVO(
    override val id: String,
    val eventId: String,
    val position: PredictionPosition,
) : Identifiable
