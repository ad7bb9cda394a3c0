package SolmeRia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import buttons.ButtonShape
import app.ui.components.ButtonStyle
import buttons.CustomButton
import dashboard.more.DashboardMoreViewModel
import ext.LocalViewModelFactoryProvider
import ext.StickyHeader
import ext.ViewWithPreview
import ext.edgeFade
import menu.Banner
import menu.listitem.DrawingToolPanelItem
import menu.MenuListItemData
import panel.DrawingToolPanelListState
import preview.DashboardMoreUiHolder
import theme.AppTheme
import uistate.collectUiState

@Composable
internal fun MixedItems(modifier: Modifier = Modifier) {
    // The first lambda renders fixed DashboardMoreUiHolder state with no-op clicks. The second
    // resolves DashboardMoreViewModel through the provided factory and feeds it mapped live state.
    ViewWithPreview(
        top = {
            MixedItemsContent(
                state = DashboardMoreUiHolder.uiState,
                onItemClick = {},
                onShowMoreClick = {},
                modifier = modifier
            )
        },
        viewModel = {
            val viewModelFactory = LocalViewModelFactoryProvider.current.factory

            // Get the current ViewModelStoreOwner from context
            val viewModelStoreOwner = LocalViewModelStoreOwner.current
                ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")

            val creationExtras = when (viewModelStoreOwner) {
                is HasDefaultViewModelProviderFactory -> viewModelStoreOwner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty // fallback for non-default owners
            }

            val viewModel = androidx.lifecycle.viewmodel.compose.viewModel(
                modelClass = DashboardMoreViewModel::class,
                viewModelStoreOwner = viewModelStoreOwner,
                key = null,
                factory = viewModelFactory,
                extras = creationExtras
            )
            val uiState by viewModel.collectUiState()

            MixedItemsContent(
                state = viewModel.itemsMapper.map(uiState),
                onItemClick = viewModel::onMenuListItemClick,
                onShowMoreClick = viewModel::onShowMoreClick,
                modifier = modifier
            )
        }
    )
}

@Composable
private fun MixedItemsContent(
    state: DrawingToolPanelListState,
    onItemClick: (MenuListItemData) -> Unit,
    onShowMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = AppTheme.dimens.mediumPadding)
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The fade width equals the default horizontal content padding, so at rest the first and
        // last items start just past the faded edge.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .edgeFade(AppTheme.dimens.mediumPadding),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            populateLazyRow(
                state = state,
                onItemClick = onItemClick
            )
        }

        CustomButton(
            text = "ShowMoreButton",
            style = ButtonStyle.Neutral,
            shape = ButtonShape.Default,
            onClick = onShowMoreClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.mediumPadding),
            content = {}
        )
    }
}

/**
 * Items are emitted in state.items order. An empty list leaves the row empty, but the show-more
 * button below is still shown.
 */
private fun LazyListScope.populateLazyRow(
    state: DrawingToolPanelListState,
    onItemClick: (MenuListItemData) -> Unit
) {

    // Each item.key becomes a LazyRow key, so keys must be unique within the row; LazyList throws
    // on duplicates. Stable keys also let animateItem track moves.
    state.items.forEach { item ->
        val itemContentType = item.contentType

        // Items flagged as sticky stay pinned while the row scrolls
        if (item is StickyHeader && item.isSticky()) {
            // Only items that implement StickyHeader and return true from isSticky() are pinned;
            // every other item scrolls normally.
            stickyHeader(
                key = item.key,
                contentType = itemContentType
            ) {
                // Every item must be a DrawingToolPanelItem, or this cast throws when the item is
                // composed.
                Banner(
                    item = item as DrawingToolPanelItem,
                    onItemClick = onItemClick,
                    modifier = Modifier.animateItem()
                )
            }
        } else {
            item(
                key = item.key,
                contentType = itemContentType
            ) {
                // Same Banner rendering as the sticky branch; only pinning differs.
                Banner(
                    item = item as DrawingToolPanelItem,
                    onItemClick = onItemClick,
                    modifier = Modifier.animateItem()
                )
            }
        }
    }
}
