/*
 * Shows the calendar screen for the given page type. The tab index lives in saveable state that
 * two things can change: the view model's SelectPage side effect and a tap on a tab. Start, resume
 * and pause lifecycle events are passed to the view model as commands. The page to draw is worked
 * out from the index, the loaded pages and the page type, and the same choice drives both the tab
 * highlight and the content below it.
 */
package calendarui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.assets.list.CalendarCategory
import app.compose.ext.LifecycleObserver
import bridavia.BridaViaScreen
import calendar.CalendarAction
import calendar.CalendarCommand
import calendar.main.CalendarViewModel
import calendar.toUiState
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect

/**
 * Written because no file holds it: the calendar screen on the first commit's
 * [CalendarViewModel], its pages' tabs (shown when there is more than one page), the page that the
 * view model selects first ([pageType]'s), and the page's content.
 */
@Composable
fun InitialPage(pageType: CalendarCategory) {
    val viewModel = CalendarViewModel.provide(pageType)
    val state by viewModel.collectAsState()
    val uiState = state.toUiState()
    // rememberSaveable keeps the tab index across configuration changes. It starts at 0 until a
    // tab tap or a SelectPage action moves it.
    var selected by rememberSaveable { mutableIntStateOf(0) }
    viewModel.collectSideEffect { action ->
        when (action) {
            is CalendarAction.SelectPage -> selected = action.index
        }
    }
    // Each lifecycle callback sends its own command, so the view model learns when the screen
    // starts, resumes and pauses.
    LifecycleObserver(
        onStart = { viewModel.dispatch(CalendarCommand.Start) },
        onResume = { viewModel.dispatch(CalendarCommand.Resume) },
        onPause = { viewModel.dispatch(CalendarCommand.Pause) },
    )
    // The index can point past the pages, for example before they load or after the list shrinks.
    // Then the first page is used, and pageType if there are no pages. For example, pages
    // [ECONOMIC, CRYPTO] with selected 2 gives ECONOMIC.
    val page = uiState.pages.getOrNull(selected)?.type ?: uiState.pages.firstOrNull()?.type ?: pageType
    Column(Modifier.fillMaxSize()) {
        if (uiState.isTabsVisible) {
            // When the page came from the pageType fallback and is not in the list, indexOfFirst
            // gives -1. coerceAtLeast(0) turns that into 0, so TabRow still gets a valid index.
            TabRow(selectedTabIndex = uiState.pages.indexOfFirst { it.type == page }.coerceAtLeast(0), Modifier.testTag("CalendarTabs")) {
                uiState.pages.forEachIndexed { index, calendarPage ->
                    Tab(
                        selected = calendarPage.type == page,
                        onClick = { selected = index },
                        text = { Text(stringResource(calendarPage.type.titleRes)) },
                    )
                }
            }
        }
        // Only the chosen page's screen is composed; the other page is not built at all.
        when (page) {
            CalendarCategory.ECONOMIC -> BridaViaScreen()
            CalendarCategory.CRYPTO -> CryptoCalendarScreen()
        }
    }
}
