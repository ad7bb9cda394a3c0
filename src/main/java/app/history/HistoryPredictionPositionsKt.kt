/*
 * Shows a screen of past prediction positions as a paginated list of section headers and position
 * cards. The public composable gets PredictionsViewModel, maps its collected state to a
 * HistoryPredictionPositionsUiState, and passes that state, a balance formatter and the intent
 * handler to the private content composable. The content composable keeps no state of its own; it
 * turns load-more, retry, deposit and card clicks into HistoryPredictionPositionsAction values
 * sent through one onIntent callback.
 */
package app.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.compose.ext.containerBorder
import app.compose.ext.LocalViewModelConfig
import IxmeVo.AppThemeAccessors as AppResources
import org.orbitmvi.orbit.compose.collectAsState
import app.markets.emptystate.ActivityMarketsEmptyView
import com.lorremex.trading.R
import app.ui.section.SectionHeader
import app.ui.section.SectionHeaderItem
import prediction.history.HistoryPredictionPositionsAction
import prediction.history.HistoryPredictionPositionsUiState
import QuariTec.PredictionsViewModel
import utils.paging.ui.PaginatedLazyColumn

@Composable
fun HistoryPredictionPositionsUiScreen() {
    // The view model comes from the factory in LocalViewModelConfig, so whoever provides that
    // composition local decides how PredictionsViewModel is built.
    val viewModel = viewModel<PredictionsViewModel>(factory = LocalViewModelConfig.current.viewModelFactory)
    // Delegating with by makes each new state emitted by the view model recompose this function.
    val state by viewModel.collectAsState()
    // Nothing remembers the mapped result, so toUiState runs again on every recomposition of this
    // function.
    val mappedState = viewModel.uiStateMapper.toUiState(state)
    // This is a reference bound to the mapper, so cards can format Long balances without holding
    // the view model.
    val formatBalance = viewModel.uiStateMapper::formatBalance
    val intent = viewModel::handleIntent

    // The background comes after fillMaxSize, so the theme colour fills the whole screen, and
    // tests can find the root by its test tag.
    HistoryPredictionPositionsContent(
        state = mappedState,
        formatBalance = formatBalance,
        onIntent = intent,
        modifier = Modifier
            .testTag("PredictionsHistoryPositionsRoot")
            .fillMaxSize()
            .background(AppResources.colors.background)
    )
}

/**
 * Row types other than SectionHeaderItem and HistoryPredictionPositionVO are skipped by the else
 * branch and draw nothing. Each row uses animateItem, so rows animate when they are added, removed
 * or moved.
 */
@Composable
private fun HistoryPredictionPositionsContent(
    state: HistoryPredictionPositionsUiState,
    formatBalance: (Long) -> String,
    onIntent: (HistoryPredictionPositionsAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val items = state.listItems
    // When this is false, the list should not call onLoadMore.
    val isLoadMoreAvailable = state.isLoadMoreAvailable
    // Despite its name, this lambda is passed as onLoadMore, so reaching the end of the list asks
    // for the next page rather than reloading.
    val onRefresh: () -> Unit = { onIntent(HistoryPredictionPositionsAction.LoadNextPage) }
    // The list calls this from its retry control, which is separate from the empty view's deposit
    // action.
    val onRetry: () -> Unit = { onIntent(HistoryPredictionPositionsAction.Retry) }

    // The empty slot runs in the lazy item scope, which is why its view can use fillParentMaxSize
    // to fill the list's viewport. Its action sends DepositClick, not Retry.
    PaginatedLazyColumn(
        items = items,
        isLoadMoreEnabled = isLoadMoreAvailable,
        onLoadMore = onRefresh,
        onRetryClick = onRetry,
        modifier = modifier.containerBorder(
            AppResources.spacing.small,
            AppResources.spacing.medium,
            AppResources.borders.container,
        ),
        contentPadding = PaddingValues(
            top = AppResources.spacing.extraSmall,
            bottom = AppResources.spacing.large,
        ),
        emptyContent = {
            ActivityMarketsEmptyView(
                titleText = stringResource(R.string.predictions_history_empty),
                onDepositClick = { onIntent(HistoryPredictionPositionsAction.DepositClick) },
                modifier = Modifier
                    .fillParentMaxSize()
                    .padding(AppResources.spacing.medium)
            )
        }
    ) { item ->
        when (item) {
            is SectionHeaderItem -> SectionHeader(
                item = item,
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppResources.spacing.medium,
                        vertical = AppResources.spacing.small,
                    ),
            )
            is HistoryPredictionPositionVO -> HistoryPredictionPositionCard(
                vo = item,
                mapBalance = formatBalance,
                onClick = { positionId ->
                    onIntent(HistoryPredictionPositionsAction.PositionClick(positionId))
                },
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .padding(
                        horizontal = AppResources.spacing.medium,
                        vertical = AppResources.spacing.extraSmall,
                    )
            )
            else -> {}
        }
    }
}
