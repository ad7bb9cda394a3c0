/*
 * Shows the settings screen: it gets a SettingsViewModel, follows its Orbit state and side
 * effects, and draws the state as a list under a toolbar. Each new state is passed through
 * viewModel.uiStateMapper into a SettingsUiState. SettingsContent puts that state in a LazyColumn.
 * addSettingsItems walks listItems in order and places each entry as either a sticky header or a
 * plain item. Both paths draw DrawingToolPanelItem with MenuListItem and PeriodValuesItem with
 * PeriodValues, and each row reports clicks to onMenuListItemClick.
 */
package dashboard.settings.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import menu.MenuListItem
import menu.listitem.DrawingToolPanelItem
import menu.listitem.MenuEntry
import app.settings.SettingsEffect
import app.settings.SettingsUiState
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import app.resources.Strings
import ui.snackbar.showErrorRes
import text.TextSources.fromResource
import IxmeVo.AppThemeAccessors as AppDimens
import app.ui.toolbar.ToolbarScreen
import app.compose.ext.Identifiable
import app.compose.ext.LocalViewModelConfig
import uikit.StickyListItem
import extensions.roundedBackground
import settings.SettingsViewModel
import dashboard.settings.ui.FooterItem as PeriodValuesItem

@Composable
fun SettingsUiScreen() {
    // The factory comes from LocalViewModelConfig. viewModel() ties the instance to the current
    // ViewModelStoreOwner, so recompositions reuse the same view model rather than creating a new
    // one.
    val viewModel: SettingsViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)
    // Reading state through this delegate subscribes the composable, so each new Orbit state
    // recomposes the screen.
    val state by viewModel.collectAsState()
    // The View is captured here because showErrorRes is called on a View when an error effect
    // arrives.
    val view = LocalView.current
    viewModel.collectSideEffect { effect ->
        when (effect) {
            is SettingsEffect.ShowErrorSnackBar -> view.showErrorRes(effect.descriptionTextRes)
        }
    }
    ToolbarScreen(
        fromResource(Strings.settings),
        Modifier.testTag("SettingsRoot"),
    ) {
        // The mapper runs on every recomposition of this block, turning the raw Orbit state into
        // list items.
        SettingsContent(viewModel.uiStateMapper.toUiState(state), viewModel::onMenuListItemClick)
    }
}

@Composable
private fun SettingsContent(uiState: SettingsUiState, onItemClick: (MenuEntry) -> Unit) {
    // Only the visible rows are composed. Keys and contentType from each item decide reuse and
    // identity.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .roundedBackground(AppDimens.spacing.screenPadding, AppDimens.colors.background),
        contentPadding = PaddingValues(vertical = AppDimens.spacing.listPadding),
    ) {
        addSettingsItems(uiState, onItemClick)
    }
}

// Sticky items are shown as sticky headers, all others as plain items.
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addSettingsItems(uiState: SettingsUiState, onItemClick: (MenuEntry) -> Unit) {
    // Entries keep the order of listItems. Keys must be unique across sticky and plain entries,
    // because LazyColumn throws on duplicate keys.
    uiState.listItems.forEach { listItem ->
        if (listItem is StickyListItem && listItem.isSticky) {
            // A sticky header stays pinned at the top while scrolling until the next header pushes
            // it off.
            stickyHeader(
                key = listItem.key,
                contentType = listItem.contentType
            ) {
                StickyItemContent(listItem, onItemClick)
            }
        } else {
            item(
                key = listItem.key,
                contentType = listItem.contentType
            ) {
                LazyItemContent(listItem, onItemClick)
            }
        }
    }
}

/**
 * Item types other than DrawingToolPanelItem and PeriodValuesItem emit nothing, but their key still takes
 * a slot in the list.
 */
@Composable
private fun LazyItemScope.StickyItemContent(listItem: Identifiable, onItemClick: (MenuEntry) -> Unit) = when (listItem) {
    is DrawingToolPanelItem -> {
        // animateItem animates a row by its key, so keys must stay stable between states for moves
        // to animate.
        MenuListItem(listItem, onItemClick, modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing))
    }

    is PeriodValuesItem -> {
        // PeriodValues gets only the click handler and a modifier. The item's own data is not
        // passed to it.
        PeriodValues(
            onItemClick,
            Modifier
                .animateItem()
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing),
        )
    }

    else -> {
    }
}

/**
 * Has the same branches as StickyItemContent. It is used for entries placed with item instead of
 * stickyHeader.
 */
@Composable
private fun LazyItemScope.LazyItemContent(listItem: Identifiable, onItemClick: (MenuEntry) -> Unit) = when (listItem) {
    is DrawingToolPanelItem -> {
        MenuListItem(listItem, onItemClick, modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing))
    }

    is PeriodValuesItem -> {
        PeriodValues(
            onItemClick,
            Modifier
                .animateItem()
                .fillMaxWidth()
                .padding(horizontal = AppDimens.spacing.screenPadding, vertical = AppDimens.spacing.itemSpacing),
        )
    }

    else -> {
    }
}
