package app.history

import androidx.compose.runtime.Composable

import app.localization.stringResource
import app.resources.Strings

@Composable
fun HistoryPredictionPositionVO.Status.getStatusText() = when (this) {
    // RESOLVED shares the awaiting-settlement label, so these two statuses look the same on the
    // card.
    HistoryPredictionPositionVO.Status.AWAITING_SETTLEMENT , HistoryPredictionPositionVO.Status.RESOLVED ->
        stringResource(Strings.awaiting_settlement)
    HistoryPredictionPositionVO.Status.SOLD -> stringResource(Strings.sold)
}
