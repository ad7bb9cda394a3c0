/*
 * Renders a lazy column of Identifiable entries in which pagination states (initial loading,
 * initial error, empty, footer loading, footer error) are ordinary list entries drawn by built-in
 * views, while every other entry goes to the caller's itemContent. While isLoadMoreEnabled is
 * true, onLoadMore is registered through the list state's OnBottomReached hook. Both error views
 * call the same onRetryClick. Entries flagged sticky become sticky headers and the rest become
 * regular items, each with its own key and contentType.
 */
package utils.paging.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import IxmeVo.AppThemeAccessors as AppTheme
import androidx.compose.material3.CircularProgressIndicator
import app.compose.ext.Identifiable
import app.compose.ext.OnBottomReached
import ext.StickyItem
import app.ui.retry.RetryButton
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun PaginatedLazyColumn(
    items: List<Identifiable>,
    isLoadMoreEnabled: Boolean,
    onLoadMore: () -> Unit,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    emptyContent: @Composable LazyItemScope.() -> Unit,
    itemContent: @Composable LazyItemScope.(Identifiable) -> Unit,
) {
    // The hook is registered only while load-more is enabled, so the caller decides when more
    // pages may be requested; it uses the same listState that drives the LazyColumn below.
    if (isLoadMoreEnabled) {
        listState.OnBottomReached(onLoadMore)
    }

    LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = contentPadding,
    ) {
        addLazyListItems(
            items = items,
            onRetryClick = onRetryClick,
            emptyContent = emptyContent,
            itemContent = itemContent
        )
    }
}

// Sticky items are emitted as sticky headers, all others as regular items.
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
private fun LazyListScope.addLazyListItems(
    items: List<Identifiable>,
    onRetryClick: () -> Unit,
    emptyContent: @Composable LazyItemScope.() -> Unit,
    itemContent: @Composable LazyItemScope.(Identifiable) -> Unit,
) {
    // Entries are emitted in list order, and each key must be unique across the whole list because
    // LazyColumn rejects repeated keys.
    items.forEach { listItem ->
        if (listItem is StickyItem && listItem.sticky) {
            stickyHeader(
                key = listItem.key,
                contentType = listItem.contentType,
            ) {
                // The checks run top to bottom, so a pagination marker is drawn by its built-in
                // view and only unmatched entries, such as a sticky section header, reach
                // itemContent.
                when (listItem) {
                    is PaginationInitialLoadingItem -> InitialLoadingView()
                    is PaginationInitialErrorItem -> InitialErrorView(onRetryClick)
                    is PaginationEmptyStateItem -> emptyContent()
                    is PaginationFooterLoadingItem -> FooterLoadingView()
                    is PaginationFooterErrorItem -> FooterErrorView(onRetryClick)
                    else -> {
                        itemContent(listItem)
                    }
                }
            }
        } else {
            item(
                key = listItem.key,
                contentType = listItem.contentType,
            ) {
                when (listItem) {
                    is PaginationInitialLoadingItem -> InitialLoadingView()
                    is PaginationInitialErrorItem -> InitialErrorView(onRetryClick)
                    is PaginationEmptyStateItem -> emptyContent()
                    is PaginationFooterLoadingItem -> FooterLoadingView()
                    is PaginationFooterErrorItem -> FooterErrorView(onRetryClick)
                    else -> itemContent(listItem)
                }
            }
        }
    }
}

/**
 * fillParentMaxSize makes the spinner fill the visible viewport, centring it on an otherwise empty
 * list during the first load.
 */
@Composable
private fun LazyItemScope.InitialLoadingView() {
    Box(
        modifier = Modifier
            .fillParentMaxSize()
            .fillMaxWidth()
            .padding(vertical = AppTheme.paddings.medium),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = AppTheme.colors.primary
        )
    }
}

/**
 * Fills the viewport like the initial loading view, so the retry control takes the whole screen
 * when the first page fails.
 */
@Composable
private fun LazyItemScope.InitialErrorView(onRetryClick: () -> Unit) {
    RetryButton(
        modifier = Modifier
            .fillParentMaxSize()
            .fillMaxWidth(),
        onClick = onRetryClick,
    )
}

/**
 * animateItem lets the footer animate as pages are appended; its height is only the spinner plus
 * medium vertical padding, so it sits below the loaded rows.
 */
@Composable
private fun LazyItemScope.FooterLoadingView() {
    Box(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .padding(vertical = AppTheme.paddings.medium),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = AppTheme.colors.primary
        )
    }
}

/**
 * This shares onRetryClick with the initial error view, so the caller's retry handler decides
 * which load to repeat.
 */
@Composable
private fun LazyItemScope.FooterErrorView(onRetryClick: () -> Unit) {
    RetryButton(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth(),
        onClick = onRetryClick,
    )
}
