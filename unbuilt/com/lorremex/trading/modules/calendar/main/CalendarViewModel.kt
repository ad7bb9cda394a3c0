/*
 * Runs a calendar screen made of pages. The state starts with the provider's current pages and
 * then follows its pages flow. Setup also refreshes the unseen-calendar data and sends a single
 * effect that selects the page whose type was saved under "initial_page_type". Orientation lock
 * and unlock go straight to the orientation controller.
 */
package com.lorremex.trading.modules.calendar.main

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import base.BaseEffect
import domain.DashboardPageType
import domain.UnseenCalendarUseCase
import holder.createHolder
import model.CalendarEffect
import calendar.CalendarPage
import calendar.CalendarState
import mvi.CoroutineLaunchers
import orientation.ScreenOrientationController
import pages.CalendarPagesProvider

internal class CalendarViewModel(
    savedStateHandle: SavedStateHandle,
    unseenCalendarUseCase: UnseenCalendarUseCase,
    private val calendarPagesProvider: CalendarPagesProvider,
    private val screenOrientationController: ScreenOrientationController,
) : ViewModel(),
    CoroutineLaunchers<CalendarState, CalendarEffect> {

    interface Factory : BaseEffect

    override val pages = createHolder<CalendarState, CalendarEffect>(createInitialState()) {
        unseenCalendarUseCase.refresh()
        collectPages()

        // A missing key throws IllegalStateException, but only after the refresh and the pages
        // collection have already started.
        val initialPageType = savedStateHandle.get<DashboardPageType>("initial_page_type")
            ?: throw IllegalStateException("Missing key 'initial_page_type' in SavedStateHandle")

        updatePage(initialPageType)
    }

    private fun createInitialState(): CalendarState {
        return CalendarState(
            pages = calendarPagesProvider.pages,
        )
    }

    private fun collectPages() {
        launch {
            calendarPagesProvider.pagesFlow.collect { pages ->
                reduce { state.withPages(pages) }
            }
        }
    }

    // Falls back to the first page when no page has the requested type.
    private fun findPageIndex(
        pages: List<CalendarPage>,
        type: DashboardPageType
    ): Int {
        // indexOfFirst gives -1 when no page matches, and the coercion turns that into 0. An empty
        // list also yields 0.
        val index = pages.indexOfFirst { it.type == type }
        return index.coerceAtLeast(0)
    }

    private fun updatePage(type: DashboardPageType) {
        launch {
            // The index comes from the pages in state at the moment this runs, so pages that
            // arrive later from the flow do not change the selection.
            val index = findPageIndex(state.pages, type)
            sendEffect(CalendarEffect.PageSelected(index))
        }
    }

    fun lockOrientation() = screenOrientationController.lock()

    fun unlockOrientation() = screenOrientationController.unlock()
}
