/*
 * Builds the economic calendar screen from a view model obtained through the composition's store
 * owner and the factory in LocalViewModelConfig. The view model's Orbit state is collected, mapped
 * into a BridaViaState, and used to build a paged flow of calendar list items. EconomicContent
 * lays out one LazyColumn holding, in order, a settings item, rows for the refresh load state, the
 * paged items under sticky date headers, and rows for the append load state. A launched effect
 * watches the list layout for the first visible sticky header and writes its offset and height
 * into shared state, which places the date-range chip over the list's top end. Every user action
 * is passed down as a callback bound to a view model method.
 */
package bridavia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import calendarui.CalendarContentCard
import calendarui.CalendarDateHeader
import com.lorremex.trading.modules.calendar.ui.CalendarListItem
import app.compose.ext.LocalViewModelConfig
import composeext.pxToDp
import extensions.roundedBackground
import datechip.DateRangeChip
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.CalendarDayItem
import tAAr5H2StEeacSzSyQFbK2j6pw8ZA.BridaViaState
import app.calendar.viewmodel.EconomicCalendarViewModel
import errorui.LoadingErrorView
import java.time.LocalDate
import kotlinx.coroutines.flow.combine
import org.orbitmvi.orbit.compose.collectAsState
import IxmeVo.AppTheme

@Composable
fun BridaViaScreen() {
    // The factory comes from the composition local, so the view model is created through it rather
    // than through the owner's default factory.
    val factory = LocalViewModelConfig.current.viewModelFactory

    // checkNotNull throws IllegalStateException with this message when the composition provides no
    // store owner.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }

    // Owners with a default factory supply their own creation extras; any other owner gets empty
    // extras.
    val creationExtras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
        viewModelStoreOwner.defaultViewModelCreationExtras
    } else {
        CreationExtras.Empty
    }

    // viewModel returns the instance already stored in this owner on later recompositions and uses
    // the factory only when none exists yet.
    val viewModel: EconomicCalendarViewModel = viewModel(
        viewModelStoreOwner = viewModelStoreOwner,
        factory = factory,
        extras = creationExtras,
    )

    // The delegate recomposes this function on each new Orbit state.
    val state by viewModel.collectAsState()
    // The paged flow is built from the current state, and LazyPagingItems exposes both the loaded
    // items and their refresh and append load states.
    val lazyPagingItems = viewModel.buildPagedEvents(state).collectAsLazyPagingItems()

    // The mapper turns the view model state into the fields EconomicContent reads: labels, flags,
    // dates and day items.
    val uiState = viewModel.getUiStateMapper().map(state)

    EconomicContent(
        uiState = uiState,
        lazyPagingListItems = lazyPagingItems,
        onImportantOnlyCheckedChange = viewModel::setCalendarEnabled,
        onShowEventsOnChartCheckedChange = viewModel::setNotificationsEnabled,
        onImportantOnlyInfoClick = viewModel::showUpgradeInfo,
        onShowEventsOnChartInfoClick = viewModel::showCalendarInfo,
        onSelectedDateFrom = viewModel::setStartDate,
        onSelectedDateTo = viewModel::setEndDate,
        onDayItemClick = viewModel::toggleSelectedDay,
        onEventClick = viewModel::openEntityDetails,
        onResetDateRangeClick = viewModel::resetDateRange,
        modifier = Modifier.testTag("EconomicRoot"),
    )
}

@Composable
private fun EconomicContent(
    uiState: BridaViaState,
    lazyPagingListItems: LazyPagingItems<CalendarListItem>,
    onImportantOnlyCheckedChange: (Boolean) -> Unit,
    onShowEventsOnChartCheckedChange: (Boolean) -> Unit,
    onImportantOnlyInfoClick: () -> Unit,
    onShowEventsOnChartInfoClick: () -> Unit,
    onSelectedDateFrom: (LocalDate) -> Unit,
    onSelectedDateTo: (LocalDate) -> Unit,
    onDayItemClick: (CalendarDayItem) -> Unit,
    onEventClick: (String) -> Unit,
    onResetDateRangeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The same remembered list state drives the LazyColumn and the header position observer.
    val listState = rememberLazyListState()

    // Written only by the position observer and read only by the date-range chip, so the chip
    // moves without the list knowing about it.
    val stickyOffset = remember { mutableStateOf(StickyOffset()) }
    LaunchDateChipPositionObserver(listState, stickyOffset)

    // The chip is declared after the LazyColumn inside the Box, so it is drawn on top of the list.
    Box(
        modifier = modifier,
    ) {
        // The order of the calls inside this block is the order of rows on screen.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .roundedBackground(AppTheme.dimens.padding, AppTheme.colors.background),
            state = listState,
            contentPadding = PaddingValues(bottom = AppTheme.dimens.padding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            settingsBox(
                uiState = uiState,
                onImportantOnlyCheckedChange = onImportantOnlyCheckedChange,
                onShowEventsOnChartCheckedChange = onShowEventsOnChartCheckedChange,
                onImportantOnlyInfoClick = onImportantOnlyInfoClick,
                onShowEventsOnChartInfoClick = onShowEventsOnChartInfoClick,
                onSelectedDateFrom = onSelectedDateFrom,
                onSelectedDateTo = onSelectedDateTo,
                onDayItemClick = onDayItemClick,
            )

            // Refresh state shows a spinner or an error above the data, under the first date
            // label.
            loadStateItems(
                loadState = lazyPagingListItems.loadState.refresh,
                dateLabel = uiState.firstDateLabel,
                onRetryClick = lazyPagingListItems::retry,
            )

            calendarItems(
                lazyPagingListItems = lazyPagingListItems,
                uiState = uiState,
                onEventClick = onEventClick,
            )

            // Append state is added after the data rows, so its spinner or error appears at the
            // end of the list.
            loadStateItems(
                loadState = lazyPagingListItems.loadState.append,
                dateLabel = uiState.firstDateLabel,
                onRetryClick = lazyPagingListItems::retry,
            )
        }

        if (uiState.needShowResetDateRangeView) {
            // The chip follows the sticky date header: same height, same vertical offset.
            DateRangeChip(
                uiState.dateRangeText,
                onResetDateRangeClick,
                Modifier
                    .height(pxToDp(stickyOffset.value.size))
                    .offset { IntOffset(0, stickyOffset.value.offset) }
                    .align(Alignment.TopEnd)
                    .padding(end = AppTheme.dimens.padding),
            )
        }
    }
}

// Tracks where the first visible sticky date header is laid out while the list scrolls.
@Composable
private fun LaunchDateChipPositionObserver(
    listState: LazyListState,
    stickyOffset: MutableState<StickyOffset>,
) {
    // Keyed on the list state, so collection restarts only if a different list state is passed.
    LaunchedEffect(listState) {
        // Either flow emitting triggers the lambda, which ignores both values and reads the
        // current visible items again, so every scroll step yields a fresh position.
        combine(
            snapshotFlow { listState.layoutInfo.visibleItemsInfo },
            snapshotFlow { listState.firstVisibleItemScrollOffset },
        ) { _, _ -> listState.layoutInfo.visibleItemsInfo }
            .collect { visibleItems ->
                val stickyHeader = visibleItems.firstOrNull { it.contentType == "STICKY_HEADER_TYPE" }
                // Negative offsets are clamped to 0; for example, a header at offset -12 with size
                // 48 gives the chip y 0 and height 48. With no sticky header visible both values
                // are 0, so the chip gets zero height.
                stickyOffset.value = StickyOffset(
                    stickyHeader?.offset?.coerceAtLeast(0) ?: 0,
                    stickyHeader?.size ?: 0,
                )
            }
    }
}

/**
 * Filters, date range and days row form one lazy item, so they scroll out of view together.
 */
private fun LazyListScope.settingsBox(
    uiState: BridaViaState,
    onImportantOnlyCheckedChange: (Boolean) -> Unit,
    onShowEventsOnChartCheckedChange: (Boolean) -> Unit,
    onImportantOnlyInfoClick: () -> Unit,
    onShowEventsOnChartInfoClick: () -> Unit,
    onSelectedDateFrom: (LocalDate) -> Unit,
    onSelectedDateTo: (LocalDate) -> Unit,
    onDayItemClick: (CalendarDayItem) -> Unit,
) {
    item {
        // Top padding and horizontal padding are applied as two separate modifiers.
        EconomicFilters(
            uiState.isImportantOnlyEnabled,
            uiState.isEventsOnChartEnabled,
            onImportantOnlyCheckedChange,
            onShowEventsOnChartCheckedChange,
            onImportantOnlyInfoClick,
            onShowEventsOnChartInfoClick,
            Modifier
                .padding(top = AppTheme.dimens.padding)
                .padding(horizontal = AppTheme.dimens.padding),
        )
        EconomicDateRange(
            uiState.dateFrom,
            uiState.dateTo,
            uiState.datePickerSettings,
            onSelectedDateFrom,
            onSelectedDateTo,
            Modifier
                .padding(top = AppTheme.dimens.padding)
                .padding(horizontal = AppTheme.dimens.padding),
        )
        DaysRow(
            uiState.dayItems,
            onDayItemClick,
            Modifier.padding(top = AppTheme.dimens.padding),
            PaddingValues(horizontal = AppTheme.dimens.padding),
        )
    }
}

private fun LazyListScope.loadStateItems(
    loadState: LoadState,
    dateLabel: String,
    onRetryClick: () -> Unit,
) {
    // NotLoading adds no rows; Error adds a date header before the error view so the error sits
    // under a date like the data rows do.
    when (loadState) {
        is LoadState.Loading -> loadingView()

        is LoadState.Error -> {
            calendarStickyHeader(dateLabel)
            errorView(onRetryClick)
        }

        is LoadState.NotLoading -> Unit
    }
}

private fun LazyListScope.calendarItems(
    lazyPagingListItems: LazyPagingItems<CalendarListItem>,
    uiState: BridaViaState,
    onEventClick: (String) -> Unit,
) {
    // Each index currently counted by the paging items becomes one sticky header or one card.
    for (index in 0 until lazyPagingListItems.itemCount) {
        // Indexing reports an access to paging, which can start loading the next page; a null item
        // makes requireNotNull throw IllegalArgumentException.
        val listItem = requireNotNull(lazyPagingListItems[index])
        when (listItem) {
            is CalendarListItem.DateSeparator -> {
                calendarStickyHeader(listItem.dayLabel)
            }

            is CalendarListItem.ContentCard -> {
                item {
                    // peek reads the item without reporting another access, and the cast relies on
                    // this index still holding a ContentCard when the item is composed.
                    CalendarContentCard(
                        lazyPagingListItems.peek(index) as CalendarListItem.ContentCard,
                        onEventClick,
                        Modifier.padding(horizontal = AppTheme.dimens.padding),
                    )
                }
            }
        }
    }

    // isIdle is true only when no load is running or failed, so an empty card appears only after
    // loading finishes with zero items, not during a spinner or error.
    if (lazyPagingListItems.itemCount == 0 && lazyPagingListItems.loadState.isIdle) {
        calendarStickyHeader(uiState.firstDateLabel)
        item {
            EconomicEmptyCard()
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.calendarStickyHeader(
    dateLabel: String,
) {
    // The content type string must equal the one LaunchDateChipPositionObserver matches, or the
    // chip never finds the header.
    stickyHeader(contentType = "STICKY_HEADER_TYPE") {
        CalendarDateHeader(
            dateLabel,
            Modifier.padding(horizontal = AppTheme.dimens.padding),
        )
    }
}

/**
 * One spinner item for a load in progress.
 */
private fun LazyListScope.loadingView() {
    item {
        CircularProgressIndicator()
    }
}

/**
 * One error item whose retry callback calls retry on the paging items.
 */
private fun LazyListScope.errorView(onRetryClick: () -> Unit) {
    item {
        LoadingErrorView(onRetryClick)
    }
}
