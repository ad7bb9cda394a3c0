/*
 * Describes one prediction position for a history list and turns its status into a localized label
 * during composition.
 */
package app.history

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.ext.Identifiable
import com.lorremex.trading.R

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

/**
 * Needs a composable caller because stringResource reads the current composition's resources; the
 * when is exhaustive, so adding a Status constant requires a new branch.
 */
@Composable
fun HistoryPredictionPositionVO.Status.getStatusText() = when (this) {
    HistoryPredictionPositionVO.Status.AWAITING_SETTLEMENT ->
        stringResource(R.string.awaiting_settlement)
    HistoryPredictionPositionVO.Status.RESOLVED -> stringResource(R.string.resolved)
    HistoryPredictionPositionVO.Status.SOLD -> stringResource(R.string.sold)
}
