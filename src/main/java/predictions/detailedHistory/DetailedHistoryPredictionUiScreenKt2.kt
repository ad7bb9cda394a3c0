package predictions.detailedHistory

import pagination.PaginatedListScope
import app.money.MoneyFormatter
import app.history.PositionPreviewData
import history.prediction.ui.PredictionPositionItem
import history.prediction.ui.PredictionScreenState
import androidx.compose.runtime.Composable

// Item content for the paginated list; renders nothing.
internal val PaginatedListContent: @Composable PaginatedListScope.() -> Unit = {
}

/**
 * Builds the screen state from preview data only; first() throws if PositionPreviewData.positions
 * is empty.
 */
private val DetailedHistoryScreenContent: @Composable () -> Unit = {
    val state = PredictionScreenState(
        headerData = PredictionHeaderPreviews.headerPreview,
        positionGroup = PositionPreviewData.positions.first(),
        orders = PredictionOrderPreviews.orders,
        false
    )
    showPredictionContent(state, MoneyFormatter::mapBalance, ::onPositionClick)
}

/**
 * Click handler passed to showPredictionContent; position taps have no effect here.
 */
private fun onPositionClick(item: PredictionPositionItem) {
    // No action
}
