/*
 * Renders a "More" menu screen under a titled toolbar, with its body built as a lazy list of menu
 * rows. The screen gets DashboardMoreViewModel from the current ViewModelStoreOwner using the
 * factory from LocalViewModelConfig. It collects the view model's Orbit state and maps it through
 * uiStateMapper into a DrawingToolPanelListState. DashboardMoreContent places that list in a
 * LazyColumn, and populateMenuList adds one row per item, pinning sticky items as headers. Row
 * clicks go back to handleEvent as MenuEntry values.
 */
package dashboard.more.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorremex.trading.R
import menu.listitem.DrawingToolPanelItem
import menu.MenuListItem
import menu.listitem.MenuEntry
import app.compose.ext.LocalViewModelConfig
import uikit.StickyListItem
import app.compose.ext.fadingEdges
import org.orbitmvi.orbit.compose.collectAsState
import text.TextSources
import app.ui.toolbar.ToolbarScreen
import IxmeVo.AppThemeAccessors as AppTheme
import dashboard.more.DashboardMoreViewModel
import dashboard.more.state.DrawingToolPanelListState

@Composable
fun DashboardMoreUiScreen() {
    // Fails fast with an IllegalStateException carrying this message when no owner is in
    // composition.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    val viewModel = viewModel<DashboardMoreViewModel>(
        viewModelStoreOwner,
        factory = LocalViewModelConfig.current.viewModelFactory,
    )
    // Recomposes this screen whenever the view model emits a new state.
    val accountState by viewModel.collectAsState()

    // The state is mapped inside the content lambda, so it is mapped again on every recomposition
    // of that lambda.
    ToolbarScreen(
        title = TextSources.fromResource(R.string.dashboard_more_title),
        modifier = Modifier.testTag("DashboardMoreRoot"),
        content = {
            DashboardMoreContent(viewModel.uiStateMapper.map(accountState), viewModel::handleEvent)
        },
    )
}

@Composable
private fun DashboardMoreContent(
    listState: DrawingToolPanelListState,
    onMenuClick: (MenuEntry) -> Unit,
) {
    // The fading edges use screenPadding as their size and the background colour, so rows fade out
    // at the list's ends.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .fadingEdges(AppTheme.spacing.screenPadding, AppTheme.colors.background),
        contentPadding = PaddingValues(vertical = AppTheme.spacing.listPadding),
    ) {
        populateMenuList(listState, onMenuClick)
    }
}

/**
 * The opt-in is needed because stickyHeader is an experimental API.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.populateMenuList(
    listState: DrawingToolPanelListState,
    onMenuClick: (MenuEntry) -> Unit,
) = listState.items.forEach { listItem ->
    // Items that declare themselves sticky are pinned as headers
    if (listItem is StickyListItem && listItem.isSticky) {
        // A sticky header stays pinned at the top while later rows scroll beneath it.
        stickyHeader(key = listItem.key, contentType = listItem.contentType) {
            // Every item must be a DrawingToolPanelItem, or this cast throws at composition time.
            MenuListItem(
                item = listItem as DrawingToolPanelItem,
                onClick = onMenuClick,
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .padding(
                        vertical = AppTheme.spacing.itemSpacing,
                        horizontal = AppTheme.spacing.screenPadding,
                    ),
            )
        }
    } else {
        // Both branches render the same row and differ only in pinning. Keys must be unique across
        // the whole list, because LazyColumn rejects duplicate keys and animateItem tracks rows by
        // key.
        item(key = listItem.key, contentType = listItem.contentType) {
            MenuListItem(
                item = listItem as DrawingToolPanelItem,
                onClick = onMenuClick,
                modifier = Modifier
                    .animateItem()
                    .fillMaxWidth()
                    .padding(
                        vertical = AppTheme.spacing.itemSpacing,
                        horizontal = AppTheme.spacing.screenPadding,
                    ),
            )
        }
    }
}
