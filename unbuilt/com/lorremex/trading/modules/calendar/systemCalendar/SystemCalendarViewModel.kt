/*
 * Builds the calendar screen's UI state from a screen type stored in saved state, hands that state
 * to launch with an end block that clears the repository's loading flag, and keeps launch's result
 * as uiState. Dismissing the sheet is passed straight to the sheet controller.
 */
package com.lorremex.trading.modules.calendar.systemCalendar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import calendar.systemcalendar.SystemCalendarRepository
import calendarstate.ScreenType
import calendarstate.SystemCalendarUiState
import calendarstate.UiStateMapper
import contract.CoroutineLaunchers
import contract.UiState
import factory.ViewModelFactory
import app.sheet.SheetController
import statelaunch.launch

class SystemCalendarViewModel(
    savedStateHandle: SavedStateHandle,
    val uiStateMapper: UiStateMapper,
    private val systemCalendarRepository: SystemCalendarRepository,
    private val sheetController: SheetController
) : ViewModel(), CoroutineLaunchers {

    override val uiState: UiState

    init {
        // A missing key fails the ViewModel's construction with IllegalStateException rather than
        // falling back to a default screen type.
        val screenType: ScreenType = savedStateHandle.get<ScreenType>("initial_screen_type")
            ?: throw IllegalStateException("Missing key 'initial_screen_type' in SavedStateHandle")
        // The end lambda only sets the repository loading flag to false.
        uiState = launch(createUiState(screenType), end = {
            systemCalendarRepository.setLoading(false)
        })
    }

    private fun createUiState(initialScreenType: ScreenType): SystemCalendarUiState {
        return SystemCalendarUiState(initialScreenType)
    }

    /**
     * Changes no state of this ViewModel.
     */
    fun dismissSheet() {
        sheetController.dismiss()
    }

    interface Factory: ViewModelFactory
}
