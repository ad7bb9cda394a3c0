package app.predictions.ui

import app.compose.ext.Identifiable

/**
 * Its Identifiable key is id, kept separate from eventId.
 */
data class ActivePredictionCardVO(
    override val id: String,
    val eventId: String,
    val position: AccountState,
) : Identifiable
