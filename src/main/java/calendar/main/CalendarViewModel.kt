/*
 * Drives the calendar screen through an Orbit container whose state starts from the mapper's
 * current page list. When the container is created, it marks the calendar seen, starts collecting
 * the pages flow into state and posts a side effect selecting the page of the requested category.
 * Start and Resume commands passed to dispatch lock the screen orientation, and Pause unlocks it.
 * Composables obtain an instance through provide, which builds it with the assisted Factory.
 */
package calendar.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModel
import viewmodel.AssistedFactory
import calendar.CalendarAction
import calendar.CalendarCommand as CalendarIntent
import calendar.CalendarPage
import calendar.CalendarState
import app.assets.list.CalendarCategory
import app.assets.list.CalendarUnseenState
import app.compose.ext.assistedViewModel
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.viewmodel.container as stateContainer
import orientation.ScreenOrientationController

internal class CalendarViewModel(
    initialPageType: CalendarCategory,
    unseenCalendarUseCase: CalendarUnseenState,
    private val calendarPagesProvider: CalendarAvailabilityMapper,
    private val screenOrientationController: ScreenOrientationController
) : ViewModel(),
    ContainerHost<CalendarState, CalendarAction> {

    // On start: marks the calendar as seen, observes the pages and posts the initial page index.
    override val container: Container<CalendarState, CalendarAction> =
        stateContainer(initialState()) {
            unseenCalendarUseCase.markCalendarSeen()
            loadUnseenStatic()
            // The index is looked up in whatever page list state holds when this intent runs,
            // which at first is the one from calendarPages().
            applyPage(initialPageType)
        }

    companion object {

        @Composable
        fun provide(initialPageType: CalendarCategory): CalendarViewModel {
            // The factory receives the same category whose name is also passed to
            // assistedViewModel.
            return assistedViewModel(Factory::class, CalendarViewModel::class, initialPageType.name) { factory: Factory ->
                factory.create(initialPageType)
            }
        }
    }

    /**
     * Assisted Factory for the [CalendarViewModel].
     *
     * Provides a function to create the view model with assisted injection.
     */
    interface Factory : AssistedFactory {
        fun create(initialPageType: CalendarCategory): CalendarViewModel
    }

    fun dispatch(intent: CalendarIntent) {
        when (intent) {
            is CalendarIntent.Pause -> {
                unlockOrientation()
            }

            is CalendarIntent.Start -> {
                lockOrientation()
            }

            is CalendarIntent.Resume -> {
                // Resume locks again because an earlier Pause may have released the orientation.
                lockOrientation()
            }
        }
    }

    private fun initialState(): CalendarState {
        // Seeding from the synchronous calendarPages() gives state a page list before pagesFlow
        // emits anything.
        return CalendarState(calendarPagesProvider.calendarPages())
    }

    private fun lockOrientation() {
        screenOrientationController.lock()
    }

    private fun unlockOrientation() {
        screenOrientationController.unlock()
    }

    private fun loadUnseenStatic() {
        intent {
            // collect suspends while the flow is active, and each emission replaces the state's
            // pages through withPages.
            calendarPagesProvider.pagesFlow().collect { pages ->
                reduce { state.withPages(pages) }
            }
        }
    }

    private fun applyPage(type: CalendarCategory) {
        intent {
            val pagePos = state.pages.findPageIndex(type)
            postSideEffect(CalendarAction.SelectPage(pagePos))
        }
    }

    // Index of the first page of the given category, or 0 when there is none.
    private fun List<CalendarPage>.findPageIndex(type: CalendarCategory): Int {
        // indexOfFirst gives -1 when nothing matches, which coerceAtLeast turns into 0. For pages
        // of types A and B, a request for B gives 1.
        return indexOfFirst { it.type == type }.coerceAtLeast(0)
    }
}
