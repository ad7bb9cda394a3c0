/*
 * Renders the profile menu screen. It obtains the view model, collects its state, maps that state
 * to a ProfileMenuUiState through the view model's uiMapper, and shows the result as a lazy list
 * inside a titled toolbar screen. Items that are a StickyListItem with isSticky set become sticky
 * headers, and all others become plain items. A runtime type check then picks the composable that
 * draws each one. Clicks on menu entries go back to the view model's onMenuListItemClick.
 */
package profilemenu.ui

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
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.viewmodel.compose.viewModel
import text.TextSources.fromResource
import app.compose.ext.Identifiable
import app.compose.ext.LocalViewModelConfig
import uikit.StickyListItem
import extensions.roundedBackground
import menu.listitem.DrawingToolPanelItem
import menu.MenuListItem
import menu.listitem.MenuEntry
import spacer.SpacerItem
import spacer.MenuSectionContent
import app.profile.menu.ProfileMenuUiState
import org.orbitmvi.orbit.compose.collectAsState
import app.resources.Strings
import clipboard.SectionFooter
import clipboard.CopyText as SectionFooterItem
import app.ui.section.SectionHeader
import app.ui.section.SectionHeaderItem
import IxmeVo.AppThemeAccessors as AppTheme
import app.ui.toolbar.ToolbarScreen
import brilaTec.ProfileMenuViewModel

@Composable
fun ProfileMenuUiScreen() {
    // The view model is built with the factory supplied through the LocalViewModelConfig
    // composition local, not with the default factory.
    val viewModel: ProfileMenuViewModel = viewModel(factory = LocalViewModelConfig.current.viewModelFactory)

    // The state is read through a delegate, so each new state the view model emits recomposes this
    // function.
    val state by viewModel.collectAsState()

    ToolbarScreen(
        fromResource(Strings.profileMenu),
        Modifier.testTag("ProfileMenuRoot"),
    ) {
        // The mapped UI state is not remembered, so buildUiState runs again every time this
        // content lambda recomposes.
        ProfileMenuContent(
            uiState = viewModel.uiMapper.buildUiState(state),
            onMenuListItemClick = viewModel::onMenuListItemClick,
        )
    }
}

@Composable
private fun ProfileMenuContent(
    uiState: ProfileMenuUiState,
    onMenuListItemClick: (MenuEntry) -> Unit,
) {
    // The vertical content padding adds sectionSpacing above the first item and below the last
    // one, inside the rounded background.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .roundedBackground(AppTheme.dimens.screenPadding, AppTheme.colors.background),
        contentPadding = PaddingValues(vertical = AppTheme.dimens.sectionSpacing),
    ) {
        addMenuItems(
            uiState = uiState,
            onMenuListItemClick = onMenuListItemClick
        )
    }
}

// Items flagged as sticky become sticky headers, all others plain list items.
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.addMenuItems(
    uiState: ProfileMenuUiState,
    onMenuListItemClick: (MenuEntry) -> Unit
) {
    // Each item's key identifies it across updates, and animateItem relies on that. LazyColumn
    // requires keys to be unique, so a duplicate key in listItems makes it throw.
    for (item in uiState.listItems) {
        if (item is StickyListItem && item.isSticky) {
            stickyHeader(
                key = item.key,
                contentType = item.contentType,
            ) {
                ListItemContent(
                    item = item,
                    onClick = onMenuListItemClick,
                )
            }
            // Skipping the rest of the loop body keeps a sticky item from also being emitted as a
            // plain item.
            continue
        }

        item(
            key = item.key,
            contentType = item.contentType,
        ) {
            ListItemContent(
                item = item,
                onClick = onMenuListItemClick,
            )
        }
    }
}

@Composable
private fun LazyItemScope.ListItemContent(
    item: Identifiable,
    onClick: (MenuEntry) -> Unit,
) {
    // Items whose type matches no branch render nothing, but they still take a keyed slot in the
    // list. Footers skip fillMaxWidth and vertical padding, so they take only their content width.
    // Spacers use sectionSpacing for their vertical padding instead of itemSpacing.
    when (item) {
        is DrawingToolPanelItem -> MenuListItem(
            item,
            onClick,
            Modifier
                .animateItem()
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimens.screenPadding,
                    vertical = AppTheme.dimens.itemSpacing
                ),
        )
        is SectionHeaderItem -> SectionHeader(
            item,
            Modifier
                .animateItem()
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimens.screenPadding,
                    vertical = AppTheme.dimens.itemSpacing
                ),
        )
        is SpacerItem -> MenuSectionContent(
            item,
            Modifier
                .animateItem()
                .fillMaxWidth()
                .padding(
                    horizontal = AppTheme.dimens.screenPadding,
                    vertical = AppTheme.dimens.sectionSpacing
                ),
        )
        is SectionFooterItem -> SectionFooter(
            item,
            Modifier
                .animateItem()
                .padding(horizontal = AppTheme.dimens.screenPadding),
        )
        else -> {}
    }
}
