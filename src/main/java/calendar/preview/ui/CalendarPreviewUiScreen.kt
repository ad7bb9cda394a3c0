/*
 * Shows a calendar preview for one CalendarCategory, driven by an Orbit view model's state. The
 * screen collects that state and passes it to LoadingStateContent along with a retry action. Only
 * in the success branch is the state mapped through the view model's uiStateMapper into a
 * CalendarPreviewUiState. CalendarPreviewContent then picks one of three layouts by
 * currentViewType: an upgrade prompt, an empty card with a show-all button, or a list of content
 * cards followed by that button. Click handlers are view model method references passed down, so
 * the private composables keep no state of their own.
 */
package calendar.preview.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.lorremex.trading.R
import com.lorremex.trading.modules.calendar.ui.CalendarListItem
import bridavia.EconomicEmptyCard as EmptyCalendarView
import calendarui.CalendarContentCard
import app.calendar.card.UpgradeToVipView
import extensions.roundedBackground
import org.orbitmvi.orbit.compose.collectAsState
import app.assets.list.CalendarCategory
import app.ui.components.ButtonStyle2
import app.ui.components.ButtonStyle
import app.ui.components.CustomButton
import components.LoadingStateContent
import IxmeVo.AppTheme
import calendar.preview2.CalendarPreviewViewModel
import calendar.preview.CalendarPreviewUiState

@Composable
fun CalendarPreviewUiScreen(pageType: CalendarCategory) {
    // The view model is obtained per pageType, so each category gets its own provided instance and
    // state.
    val viewModel = CalendarPreviewViewModel.provide(pageType)

    // Delegating with `by` makes every read of state subscribe this composable, so it recomposes
    // whenever the container emits a new state.
    val state by viewModel.collectAsState()

    // animateContentSize comes last, so changes in content height, such as moving from loading to
    // a longer list, are animated. The success lambda runs the mapper again on each recomposition
    // instead of caching the result.
    LoadingStateContent(
        state = state,
        onRetryClick = viewModel::refresh,
        // Nested scroll interop lets the preview scroll inside a hosting View.
        modifier = Modifier
            .testTag("CalendarPreviewRoot")
            .fillMaxWidth()
            .roundedBackground(AppTheme.paddings.medium, AppTheme.colors.surface)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
            .animateContentSize(),
    ) { successState ->
        CalendarPreviewContent(
            state = viewModel.uiStateMapper.mapToUiState(successState),
            onItemClick = viewModel::openEntityDetails,
            onShowAllClick = viewModel::openCalendar,
            onUpgradeStatusClick = viewModel::openEconomicCalendar,
        )
    }
}

@Composable
private fun CalendarPreviewContent(
    state: CalendarPreviewUiState,
    onItemClick: (String) -> Unit,
    onShowAllClick: () -> Unit,
    onUpgradeStatusClick: () -> Unit,
) {
    when (state.currentViewType) {
        // The upgrade click goes to openEconomicCalendar, not to a dedicated upgrade method.
        CalendarPreviewUiState.ViewType.UPGRADE_TO_VIP -> {
            UpgradeToVipView(
                onUpgradeClick = onUpgradeStatusClick,
                modifier = Modifier
                    .testTag("UpgradeStatus")
                    .padding(AppTheme.paddings.medium)
            )
        }
        CalendarPreviewUiState.ViewType.EMPTY -> {
            EmptyColumn(
                onShowAllClick = onShowAllClick,
                modifier = Modifier
                    .testTag("EmptyView")
                    .padding(AppTheme.paddings.medium)
            )
        }
        CalendarPreviewUiState.ViewType.CONTENT -> {
            PreviewColumn(
                list = state.previewItems,
                onItemClick = onItemClick,
                onShowAllClick = onShowAllClick,
                modifier = Modifier
                    .testTag("Content")
                    .padding(AppTheme.paddings.medium)
            )
        }
    }
}

/**
 * Both the empty and content layouts use this button, and it always fills the available width.
 */
@Composable
private fun ShowAllButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CustomButton(
        testTag = "ShowAllButton",
        style = ButtonStyle.Neutral,
        scale = ButtonStyle2.Filled,
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth(),
    ) {
        Text(text = stringResource(R.string.show_all))
    }
}

@Composable
private fun EmptyColumn(
    onShowAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        EmptyCalendarView(modifier = Modifier.fillMaxWidth())
        // Unlike the content layout, this button gets no top padding, so it sits directly under
        // the empty card.
        ShowAllButton(
            onClick = onShowAllClick
        )
    }
}

@Composable
private fun PreviewColumn(
    list: List<CalendarListItem.ContentCard>,
    onItemClick: (String) -> Unit,
    onShowAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // spacedBy adds a large gap between children, and the button adds its own large top padding.
    // The gap before the button is therefore twice paddings.large.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppTheme.paddings.large),
    ) {
        for (item in list) {
            // Cards appear in list order, and each card receives the same onItemClick.
            CalendarContentCard(item, onItemClick)
        }
        ShowAllButton(
            onClick = onShowAllClick,
            modifier = Modifier.padding(top = AppTheme.paddings.large)
        )
    }
}
