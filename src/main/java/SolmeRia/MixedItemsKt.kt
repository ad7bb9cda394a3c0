/*
 * Shows a horizontally scrolling row of menu banners above a full-width button, fed either by
 * fixed preview data or by a live view model. MixedItems passes two content lambdas to
 * ViewWithPreview. The first uses a static state holder with no-op callbacks. The second resolves
 * DashboardMoreViewModel through the local store owner and the configured factory, maps its
 * collected state, sends item clicks to handleEvent and sends button clicks to onCloseRequested.
 * Both paths end in MixedItemsContent, which builds the row through populateLazyRow and places the
 * button under it.
 */
package SolmeRia

import androidx.compose.foundation.ExperimentalFoundationApi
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
import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import app.ui.components.ButtonStyle
import app.ui.components.ButtonStyle2
import app.ui.components.CustomButton
import dashboard.more.DashboardMoreViewModel
import app.compose.ext.LocalViewModelConfig
import uikit.StickyListItem
import app.compose.ext.ViewWithPreview
import composeext.horizontalEdgeFade
import menu.Banner
import menu.listitem.DrawingToolPanelItem
import menu.listitem.MenuEntry
import dashboard.more.state.DrawingToolPanelListState
import preview.DashboardMoreUiHolder
import IxmeVo.AppThemeAccessors as AppTheme
import org.orbitmvi.orbit.compose.collectAsState

@Composable
internal fun MixedItems(modifier: Modifier = Modifier) {
    // Both lambdas get the same modifier, so the outer layout matches whichever one
    // ViewWithPreview renders.
    ViewWithPreview(
        previewContentA = {
            MixedItemsContent(
                state = DashboardMoreUiHolder.uiState,
                onItemClick = {},
                onShowMoreClick = {},
                modifier = modifier
            )
        },
        previewContentB = {
            val viewModelFactory = LocalViewModelConfig.current.viewModelFactory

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
            val uiState by viewModel.collectAsState()

            MixedItemsContent(
                state = viewModel.uiStateMapper.map(uiState),
                onItemClick = viewModel::handleEvent,
                onShowMoreClick = viewModel::onCloseRequested,
                modifier = modifier
            )
        }
    )
}

/**
 * The default contentPadding uses dimens.medium, the same horizontal padding as the button, so the
 * first and last banners line up with the button's edges when the row is at rest.
 */
@Composable
private fun MixedItemsContent(
    state: DrawingToolPanelListState,
    onItemClick: (MenuEntry) -> Unit,
    onShowMoreClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = AppTheme.dimens.medium)
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The edge fade is given the same medium dimension as the content padding.
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalEdgeFade(AppTheme.dimens.medium),
            contentPadding = contentPadding,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Because this is a LazyListScope extension, it only registers item entries inside the
            // LazyRow builder; each Banner is composed lazily when it scrolls into view.
            populateLazyRow(
                state = state,
                onItemClick = onItemClick
            )
        }

        CustomButton(
            testTag = "ShowMoreButton",
            style = ButtonStyle.Neutral,
            scale = ButtonStyle2.Filled,
            onClick = onShowMoreClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppTheme.dimens.medium),
            content = { Text(stringResource(R.string.customButtonLabel)) }
        )
    }
}

/**
 * The opt-in covers stickyHeader, which foundation marks as experimental.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.populateLazyRow(
    state: DrawingToolPanelListState,
    onItemClick: (MenuEntry) -> Unit
) {

    // Entries are emitted in list order, and each key must be unique within the row, since LazyRow
    // rejects duplicate keys. Items sharing a contentType can reuse each other's composition
    // slots. An empty list leaves only the button visible.
    state.items.forEach { item ->
        val itemContentType = item.contentType

        // Items flagged as sticky stay pinned while the row scrolls
        if (item is StickyListItem && item.isSticky) {
            // Only items that implement StickyListItem and return true from isSticky() are pinned;
            // every other item scrolls normally.
            stickyHeader(
                key = item.key,
                contentType = itemContentType
            ) {
                // Every element must be a DrawingToolPanelItem, otherwise this cast throws when
                // the banner composes. animateItem animates the banner when keyed items appear,
                // move or disappear.
                Banner(
                    item = item as DrawingToolPanelItem,
                    onItemClick = onItemClick,
                    modifier = Modifier.animateItem()
                )
            }
        } else {
            // This branch renders the same Banner as the sticky branch; the only difference is
            // that it scrolls instead of staying pinned.
            item(
                key = item.key,
                contentType = itemContentType
            ) {
                Banner(
                    item = item as DrawingToolPanelItem,
                    onItemClick = onItemClick,
                    modifier = Modifier.animateItem()
                )
            }
        }
    }
}
