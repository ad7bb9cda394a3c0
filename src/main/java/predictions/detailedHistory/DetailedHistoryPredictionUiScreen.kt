/*
 * Shows the detail screen for one historical prediction position. The screen gets a view model
 * keyed by position, event, market and origin, and forwards lifecycle callbacks to it as intents.
 * On each recomposition it maps the view model's state into a UI state. The content stacks an
 * optional header, an optional info block and a paginated list of order cards. The list sends
 * LoadNextPage and Retry intents back to the view model. Money values are formatted by the
 * mapper's formatBalance, which is passed down as a plain function so the inner composables never
 * touch the view model.
 */
package predictions.detailedHistory

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.foundation.lazy.LazyItemScope
import app.compose.ext.containerBorder
import app.compose.ext.LifecycleObserver
import app.history.HistoryPredictionPositionVO as HistoryPredictionPosition
import app.history.getStatusText
import androidx.compose.ui.res.stringResource
import org.orbitmvi.orbit.compose.collectAsState
import app.predictions.cache.DetailedHistoryPredictionViewModel
import com.lorremex.trading.R
import app.text.fromString
import app.text.fromRes
import minoMex.DividedProfitWaitingRow
import minoMex.DividedStatusRow
import minoMex.DividedTextRow
import app.ui.components.PredictionPositionHeader
import utils.paging.ui.PaginatedLazyColumn
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.toolbar.ToolbarScreen
import history.prediction.ui.DetailedHistoryPredictionEvent
import history.prediction.ui.DetailedHistoryPredictionUiState

@Composable
fun DetailedHistoryPredictionUiScreen(
    positionId: String,
    eventId: String,
    marketId: String,
    from: String
) {
    // All four route arguments go into the provider, so a different value for any of them yields
    // the view model for that position.
    val vm = DetailedHistoryPredictionViewModel.provide(positionId, eventId, marketId, from)
    val viewState by vm.collectAsState()

    // Start, Resume and Pause are sent as intents in the order the platform raises the lifecycle
    // callbacks.
    LifecycleObserver(
        onStart = {
            vm.handleIntent(DetailedHistoryPredictionEvent.Start)
        },
        onResume = {
            vm.handleIntent(DetailedHistoryPredictionEvent.Resume)
        },
        onPause = {
            vm.handleIntent(DetailedHistoryPredictionEvent.Pause)
        },
    )

    ToolbarScreen(
        fromRes(R.string.detailed_history_title),
        Modifier.testTag("PredictionsDetailedHistoryRoot"),
    ) {
        // The state is mapped again on every recomposition driven by viewState, using the latest
        // collected value.
        DetailedHistoryPredictionContent(
            vm.getUiStateMapper().mapDetailedHistoryState(viewState),
            vm.getUiStateMapper()::formatBalance,
            vm::handleIntent,
            Modifier.fillMaxSize().background(AppTheme.colors.background),
        )
    }
}

@Composable
internal fun DetailedHistoryPredictionContent(
    content: DetailedHistoryPredictionUiState,
    mapBalance: (Long) -> String,
    onIntent: (DetailedHistoryPredictionEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = AppTheme.spacing.medium),
    ) {
        val header = content.headerVO
        // When the mapped state has no header yet, nothing is drawn in its place and the info
        // block moves up.
        if (header != null) {
            PredictionPositionHeader(
                header.imageData,
                fromString(header.eventTitle),
                Modifier.fillMaxWidth(),
                fromString(header.marketTitle),
            )
        }
        val info = content.positionVO
        // Without position info, the whole block of status, profit and date rows is skipped.
        if (info != null) {
            InfoBlock(info, mapBalance)
        }
        // weight(1f) gives the list all the height left under the header and info block. The two
        // lambdas turn paging and error retry into view model intents. An empty list shows no
        // placeholder.
        PaginatedLazyColumn(
            content.listItems,
            content.isLoadMoreAvailable,
            { onIntent(DetailedHistoryPredictionEvent.LoadNextPage) },
            { onIntent(DetailedHistoryPredictionEvent.Retry) },
            Modifier
                .weight(1f)
                .containerBorder(
                    AppTheme.spacing.small,
                    AppTheme.spacing.medium,
                    AppTheme.borders.container,
                )
                .padding(top = AppTheme.spacing.small),
            contentPadding = PaddingValues(
                top = AppTheme.spacing.xSmall,
                bottom = AppTheme.spacing.large,
            ),
            emptyContent = {},
        ) { item ->
            // Only order entries are rendered as cards
            if (item is PredictionOrderCardVO) {
                // animateItem lets each card animate when the lazy list inserts, moves or removes
                // it.
                PredictionOrderCard(
                    item,
                    mapBalance,
                    Modifier
                        .animateItem()
                        .fillMaxWidth()
                        .padding(vertical = AppTheme.spacing.xSmall),
                )
            }
        }
    }
}

@Composable
private fun InfoBlock(
    info: HistoryPredictionPosition,
    mapBalance: (Long) -> String,
) {
    DividedStatusRow(info.status.getStatusText())
    val profit = info.profit
    // A known profit, including zero, gets a formatted value and a colour.
    if (profit != null) {
        DividedTextRow(
            stringResource(R.string.profit),
            mapBalance(profit),
            getProfitColor(profit),
        )
    } else {
        // Profit is not known yet
        DividedProfitWaitingRow()
    }
    // The opening date is shown as given, without going through mapBalance as profit does.
    DividedTextRow(stringResource(R.string.position_opened), info.startDate)
    // This row uses the status text as its label, the same text the first status row shows.
    DividedTextRow(info.status.getStatusText(), info.endDate)
}

@Composable
private fun getProfitColor(profit: Long): Color =
    if (profit > 0L) {
        // Only a strictly positive profit is green-side. For example, 1 takes this branch, while 0
        // or -5 fall to the negative colour.
        AppTheme.colors.positive
    } else {
        AppTheme.colors.negative
    }
