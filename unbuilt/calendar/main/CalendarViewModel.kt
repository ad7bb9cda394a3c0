package calendar.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import assistedfactory.AssistedViewModelFactory
import calendar.CalendarAction
import calendar.CalendarIntent
import calendar.CalendarPage
import calendar.CalendarState
import app.assets.list.CalendarCategory
import app.assets.list.CalendarUnseenState
import composeviewmodel.assistedViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import launcher.ScopeContainer
import launcher.ScopeLauncher
import launcherviewmodel.assetName
import orientation.ScreenOrientationController

@HiltViewModel(assistedFactory = CalendarViewModel.Factory::class)
class CalendarViewModel @AssistedInject constructor(
    @Assisted initialPageType: CalendarCategory,
    unseenCalendarUseCase: CalendarUnseenState,
    private val calendarPagesProvider: PaymentsAvailabilityUseCase,
    private val screenOrientationController: ScreenOrientationController
) : ViewModel(),
    ScopeLauncher<CalendarState, CalendarAction> {

    // On start: marks the calendar as seen, observes the pages and posts the initial page index.
    override val container: ScopeContainer<CalendarState, CalendarAction> =
        assetName(initialState()) {
            unseenCalendarUseCase.markCalendarSeen()
            loadUnseenStatic()
            applyPage(initialPageType)
        }

    companion object {

        @Composable
        fun provide(initialPageType: CalendarCategory): CalendarViewModel {
            return assistedViewModel<Factory, CalendarViewModel>(initialPageType) { factory: Factory ->
                factory.create(initialPageType)
            }
        }
    }

    /**
     * Assisted Factory for the [CalendarViewModel].
     *
     * Provides a function to create the view model with assisted injection.
     */
    @AssistedFactory
    interface Factory : AssistedViewModelFactory {
        fun create(initialPageType: CalendarCategory): CalendarViewModel
    }

    fun dispatch(intent: CalendarIntent) {
        when (intent) {
            is CalendarIntent.Unlock -> {
                unlockOrientation()
            }

            is CalendarIntent.Start -> {
                lockOrientation()
            }

            is CalendarIntent.Resume -> {
                // Resume locks again because an earlier Unlock may have released the orientation.
                lockOrientation()
            }
        }
    }

    private fun initialState(): CalendarState {
        // Pages are read synchronously here so that state holds a list before pagesFlow's first
        // emission.
        return CalendarState(calendarPagesProvider.calendarPages())
    }

    private fun lockOrientation() {
        screenOrientationController.applyDefaultOrientation()
    }

    private fun unlockOrientation() {
        screenOrientationController.releaseOrientationLock()
    }

    private fun loadUnseenStatic() {
        launch {
            // collect keeps suspending while the flow is active. It runs in its own launch so that
            // applyPage is not blocked behind it.
            calendarPagesProvider.pagesFlow().collect { pages ->
                reduce { state.withPages(pages) }
            }
        }
    }

    private fun applyPage(type: CalendarCategory) {
        launch {
            // The index comes from the pages in state when this coroutine runs. Those may still be
            // the ones from initialState if pagesFlow has not emitted yet. Start is emitted only
            // once, so later page updates never move it.
            val pagePos = state.pages.findPageIndex(type)
            emit(CalendarAction.Start(pagePos))
        }
    }

    // Index of the first page of the given category, or 0 when there is none.
    private fun List<CalendarPage>.findPageIndex(type: CalendarCategory): Int {
        // No match gives -1 from indexOfFirst, which becomes 0.
        return indexOfFirst { it.category() == type }.coerceAtLeast(0)
    }
}
