package app.history

import app.compose.ext.Identifiable

/**
 * Data class: equality and copy cover every constructor field, not just id.
 */
data class HistoryPredictionPositionVO(
    override val id: String,
    val status: Status,
    val imageData: PredictionMarketAssets.ImageData,
    val eventTitle: String,
    val marketTitle: String,
    val profit: Long?,
    val startDate: String,
    val endDate: String,
) : Identifiable {

    enum class Status {
        AWAITING_SETTLEMENT,
        SOLD,
        RESOLVED,
    }
}
