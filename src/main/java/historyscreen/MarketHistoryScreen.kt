/*
 * Builds the coin history screen from MarketBalanceHistoryViewModel: the collected state is mapped
 * to a UI state, which drives a scrolling row of filter buttons and a paged list under a toolbar.
 * Taps go back to the view model as MarketHistoryAction values: a filter click, loading the next
 * page, or a retry. label gives each filter its string resource.
 */
package historyscreen

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.balance.history.MarketBalanceHistoryViewModel
import app.compose.ext.LocalViewModelConfig
import app.markethistory.MarketHistoryAction
import app.markethistory.MarketHistoryFilter
import app.text.TextSource
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import app.ui.toolbar.ToolbarScreen
import com.lorremex.trading.R
import history.ui.MarketHistoryComposables
import org.orbitmvi.orbit.compose.collectAsState
import utils.paging.ui.PaginatedLazyColumn
import IxmeVo.AppTheme

/** The coin balance's changes, newest first, paged, with a filter by kind of change. */
@Composable
fun MarketHistoryScreen() {
    // The factory comes from LocalViewModelConfig, so the view model's dependencies are whatever
    // that composition local provides.
    val viewModel: MarketBalanceHistoryViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // Reading state through the delegate recomposes the screen each time the container's state
    // changes.
    val state by viewModel.collectAsState()
    // The mapping is not remembered, so it runs again on every recomposition.
    val uiState = viewModel.uiStateMapper.toUiState(state)
    ToolbarScreen(TextSource.Res(R.string.market_history_button), Modifier.testTag("MarketHistoryRoot")) {
        Row(
            Modifier.horizontalScroll(rememberScrollState()).padding(AppTheme.dimens.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        ) {
            // One button per enum entry, in declaration order, each tagged with the entry's name
            // for tests; a button shows as selected when its entry equals the UI state's selected
            // filter.
            MarketHistoryFilter.entries.forEach { filter ->
                CustomButton(
                    testTag = "MarketHistoryFilter_${filter.name}", style = ButtonStyle.Neutral, scale = ButtonStyle2.Outlined,
                    onClick = { viewModel.dispatch(MarketHistoryAction.FilterClick(filter)) },
                    selected = filter == uiState.selectedMarketHistoryFilter,
                ) { Text(stringResource(filter.label())) }
            }
        }
        // Loading more is offered only while the UI state reports that more is available.
        PaginatedLazyColumn(
            items = uiState.listItems,
            isLoadMoreEnabled = uiState.isLoadMoreAvailable,
            onLoadMore = { viewModel.dispatch(MarketHistoryAction.LoadNextPage) },
            onRetryClick = { viewModel.dispatch(MarketHistoryAction.Retry) },
            modifier = Modifier.fillMaxSize().background(AppTheme.colors.background),
            emptyContent = MarketHistoryComposables.headerLambda,
            itemContent = MarketHistoryComposables.itemLambda,
        )
    }
}

/**
 * The when covers every entry with no else branch, so adding a filter entry fails to compile until
 * it gets a label here.
 */
internal fun MarketHistoryFilter.label(): Int = when (this) {
    MarketHistoryFilter.ALL -> R.string.market_filter_all
    MarketHistoryFilter.EARNED -> R.string.market_filter_earned
    MarketHistoryFilter.PURCHASED -> R.string.market_filter_purchased
    MarketHistoryFilter.EXPIRED -> R.string.market_filter_expired
    MarketHistoryFilter.REDEEMED -> R.string.market_filter_redeemed
    MarketHistoryFilter.REWARD -> R.string.market_filter_reward
}
