package predictions.detailedHistory

import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.ext.MoneyFormatter
import app.history.PositionPreviewData
import history.prediction.ui.DetailedHistoryPredictionEvent
import history.prediction.ui.DetailedHistoryPredictionUiState
import androidx.compose.runtime.Composable

// Item content for the paginated list; renders nothing.
internal val PaginatedListContent: @Composable LazyItemScope.() -> Unit = {
}

/**
 * Builds the screen state from preview data only; first() throws if PositionPreviewData.positions
 * is empty.
 */
private val DetailedHistoryScreenContent: @Composable () -> Unit = {
    val state = DetailedHistoryPredictionUiState(
        headerVO = PredictionHeaderPreviews.headerPreview,
        positionVO = PositionPreviewData.positions.first(),
        listItems = PredictionOrderPreviews.orders,
        false
    )
    DetailedHistoryPredictionContent(state, MoneyFormatter::formatDollarsAndCents, ::onPositionClick)
}

/**
 * Click handler passed to DetailedHistoryPredictionContent; position taps have no effect here.
 */
private fun onPositionClick(item: DetailedHistoryPredictionEvent) {
    // No action
}
