/*
 * Renders the active prediction markets screen. The public screen composable obtains
 * SelleTroViewModel through the factory from LocalViewModelConfig, collects its Orbit state and
 * maps it to ActiveObmeRaUiState. It then hands that state to a private content composable. The
 * content draws a paginated lazy list and turns each user action (load more, retry, deposit from
 * the empty view, market click, sell) into an ActiveObmeRaEvent sent back to the view model's
 * onIntent, so data flows down and intents flow up.
 */
package app.prediction.model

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
import app.compose.ext.LocalViewModelConfig
import common.standardPageHorizontalPadding
import minoMex.PredictionHeaderTimerVO
import app.markets.emptystate.ActivityMarketsEmptyView
import org.orbitmvi.orbit.compose.collectAsState
import utils.paging.ui.PaginatedLazyColumn
import com.lorremex.trading.R
import obmera.ActiveObmeRaEvent as ActiveObmeRaIntent
import obmera.ActiveObmeRaUiState
import IxmeVo.AppThemeAccessors as AppTheme
import app.predictions.active.SelleTroViewModel

/**
 * Composable content for the Active Prediction Markets screen.
 *
 * Displays a paginated list of active prediction markets with support for:
 * - Empty state when no markets available
 *
 * @param state Current UI state containing the list items
 * @param createTimer Maps a timestamp to the header timer shown on a card
 * @param formatBalance Formats a balance for display
 * @param onIntent Receives the user's intents
 * @param modifier Modifier applied to the list
 *
 * @see SelleTroViewModel
 * @see ActiveObmeRaUiState
 */
@Composable
private fun ActiveObmeRaContent(
    state: ActiveObmeRaUiState,
    createTimer: (Long) -> PredictionHeaderTimerVO?,
    formatBalance: (Long) -> String,
    onIntent: (ActiveObmeRaIntent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // isLoadMoreEnabled comes straight from state.isLoadMoreAvailable, so the mapped state decides
    // whether the list may request LoadNextPage.
    PaginatedLazyColumn(
        items = state.listItems,
        isLoadMoreEnabled = state.isLoadMoreAvailable,
        onLoadMore = { onIntent(ActiveObmeRaIntent.LoadNextPage) },
        onRetryClick = { onIntent(ActiveObmeRaIntent.Retry) },
        modifier = modifier.standardPageHorizontalPadding(
            AppTheme.spacing.large,
            AppTheme.spacing.medium,
            AppTheme.dimensions.pageMargin,
        ),
        contentPadding = PaddingValues(
            top = AppTheme.spacing.small,
            bottom = AppTheme.spacing.extraLarge,
        ),
        emptyContent = {
            ActivityMarketsEmptyView(
                stringResource(R.string.emptyTitle),
                { onIntent(ActiveObmeRaIntent.DepositClick) },
                Modifier
                    .fillParentMaxWidth()
                    .fillMaxWidth()
                    .padding(AppTheme.spacing.medium),
            )
        },
    ) { item ->
        when (item) {
            is ActivePredictionMarketCardVO -> {
                // Only ActivePredictionMarketCardVO items get a row, and any other item type in
                // listItems renders nothing. The card's callbacks pass eventId and marketId, or
                // positionId, unchanged into MarketClick or SellClick.
                ActivePredictionMarketCard(
                    item,
                    formatBalance,
                    createTimer,
                    { eventId, marketId ->
                        onIntent(ActiveObmeRaIntent.MarketClick(eventId, marketId))
                    },
                    { positionId ->
                        onIntent(ActiveObmeRaIntent.SellClick(positionId))
                    },
                    Modifier
                        .animateItem()
                        .fillMaxWidth()
                        .padding(
                            horizontal = AppTheme.spacing.medium,
                            vertical = AppTheme.spacing.small,
                        ),
                )
            }
        }
    }
}

@Composable
fun ActiveObmeRaUiScreen() {
    // The view model is built by whatever factory the LocalViewModelConfig composition local
    // provides, and viewModel() returns the same instance across recompositions for the current
    // owner.
    val viewModel = viewModel<SelleTroViewModel>(
        factory = LocalViewModelConfig.current.viewModelFactory,
    )
    // Reading this delegated state subscribes the composable, so it recomposes whenever the view
    // model's Orbit state changes.
    val state by viewModel.collectAsState()
    // The mapping runs again on every recomposition because its result is not remembered.
    val uiState = viewModel.uiStateMapper.mapState(state)

    // Timer creation, balance formatting and intent handling are passed as bound method
    // references, so the content composable never holds the view model itself. The test tag lets
    // UI tests locate the screen root.
    ActiveObmeRaContent(
        uiState,
        viewModel.predictionHeaderTimerMapper::createTimer,
        viewModel.uiStateMapper::formatBalance,
        viewModel::onIntent,
        Modifier
            .testTag("PredictionsActiveMarketsRoot")
            .fillMaxSize()
            .background(AppTheme.colors.background),
    )
}
