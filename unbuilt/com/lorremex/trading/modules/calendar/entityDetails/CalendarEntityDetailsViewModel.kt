/*
 * Drives the details screen for one calendar entity, whose id and type are read from the saved
 * navigation arguments. Creating the store starts two long-running collectors, which copy trading
 * state and calendar assets into the screen content, and a one-shot load that maps the entity
 * details through the UI state mapper. These run in separately launched coroutines, so they can
 * finish in any order. User actions either re-fetch the details, present a sheet, or open an asset
 * and switch to the LANTEREL tab, with analytics recorded along the way.
 */
package com.lorremex.trading.modules.calendar.entityDetails

import calendar.CalendarAssetsUseCase
import calendar.CalendarEntityType
import calendardetails.CalendarEntityDetailsUseCase
import calendarscreen.SystemCalendarScreenTypeUseCase
import calendarscreentype.SystemCalendarScreenType
import tradingstate.TradingStateUseCase
import userasset.AssetOrigin
import userasset.UserAssetInteractor
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import base.BaseEffect
import resource.Resource
import com.lorremex.trading.common.analitycs.CalendarAnalytics
import com.lorremex.trading.modules.calendar.switchToFtt.SwitchToFttSheet
import com.lorremex.trading.modules.calendar.systemCalendar.SystemCalendarInfoSheet
import detailsstate.ScreenEffect
import detailsstate.ScreenState
import detailsstate.UiStateMapper
import org.orbitmvi.orbit.ContainerHost as CoroutineLaunchers
import org.orbitmvi.orbit.Container as Store
import mvistore.createStore
import mvistore.showContent
import mvistore.showLoading
import mvistore.updateContent
import navigation.NavigationTab
import optiontype.CurrentOptionTypeUseCase
import optiontype.OptionType
import app.sheet.SheetController
import tabnavigation.TabNavigationController
import orientation.ScreenOrientationController

class CalendarEntityDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    val uiStateMapper: UiStateMapper,
    val tradingStateUseCase: TradingStateUseCase,
    private val calendarEntityDetailsUseCase: CalendarEntityDetailsUseCase,
    val calendarAssetsUseCase: CalendarAssetsUseCase,
    private val systemCalendarScreenTypeUseCase: SystemCalendarScreenTypeUseCase,
    private val userAssetInteractor: UserAssetInteractor,
    private val currentOptionTypeUseCase: CurrentOptionTypeUseCase,
    private val tabNavigationController: TabNavigationController,
    private val sheetController: SheetController,
    private val screenOrientationController: ScreenOrientationController,
    private val calendarAnalytics: CalendarAnalytics,
) : ViewModel(), CoroutineLaunchers<Resource<ScreenState>, ScreenEffect> {
    /**
     * Construction throws IllegalStateException when the 'id' argument is absent, and the next
     * line does the same for 'type', so the screen must be opened with both.
     */
    private val entityId: String = savedStateHandle.get<String>("id") ?: throw IllegalStateException("Missing key 'id' in SavedStateHandle")
    private val entityType: CalendarEntityType = savedStateHandle.get<CalendarEntityType>("type") ?: throw IllegalStateException("Missing key 'type' in SavedStateHandle")

    // Once the store is created, start observing trading state and assets and load the entity.
    override val uiState: Store<Resource<ScreenState>, ScreenEffect> = createStore(this) {
        loadTradingState()
        loadCalendarAssets()
        loadEntityDetails()
    }

    /**
     * Collects for as long as the flow keeps emitting, and each emission replaces only the
     * tradingState field of the current content, leaving details and assets as they were.
     */
    private fun loadTradingState() {
        launch {
            tradingStateUseCase.observe().collect { tradingState ->
                updateContent { it.copy(tradingState = tradingState) }
            }
        }
    }

    /**
     * Follows the same pattern as loadTradingState, but writes only the calendarAssets field.
     */
    private fun loadCalendarAssets() {
        launch {
            calendarAssetsUseCase.observe().collect { calendarAssets ->
                updateContent { it.copy(calendarAssets = calendarAssets) }
            }
        }
    }

    private fun loadEntityDetails() {
        launch {
            // The screen goes to the loading state before execute runs, and the mapped result then
            // replaces it as content.
            showLoading()
            val entityDetails = calendarEntityDetailsUseCase.execute(entityId, entityType)
            showContent { uiStateMapper.map(entityDetails) }
        }
    }

    /**
     * Re-fetches without a loading phase, so the current content stays on screen until the new
     * mapping arrives.
     */
    fun refreshUiState() {
        launch {
            val entityDetails = calendarEntityDetailsUseCase.execute(entityId, entityType)
            showContent { uiStateMapper.map(entityDetails) }
        }
    }

    /**
     * Unlike refreshUiState, this passes through the loading state again.
     */
    fun reloadEntityDetails() {
        loadEntityDetails()
    }

    fun resetScreenOrientation() {
        screenOrientationController.reset()
    }

    fun onSystemCalendarInfoTapped() {
        // Tracked before the branch, so every tap is recorded even when no sheet is shown.
        calendarAnalytics.trackInfoTapped()
        val screenType = systemCalendarScreenTypeUseCase.screenType()
        when (screenType) {
            // With no screen type to show, the details are re-fetched instead of presenting a
            // sheet.
            null -> {
                refreshUiState()
            }
            // Both known types present the same sheet, which differs only in the type passed to
            // it.
            SystemCalendarScreenType.SYSTEM_CALENDAR_INFO_NOT_VIEWED -> {
                sheetController.present(SystemCalendarInfoSheet(SystemCalendarScreenType.SYSTEM_CALENDAR_INFO_NOT_VIEWED))
            }
            SystemCalendarScreenType.SYSTEM_CALENDAR_INFO_VIEWED -> {
                sheetController.present(SystemCalendarInfoSheet(SystemCalendarScreenType.SYSTEM_CALENDAR_INFO_VIEWED))
            }
        }
    }

    fun onTickerSelected(ric: String) {
        // In BLITZ mode a SwitchToFttSheet carrying the ric is shown instead of opening the asset,
        // while every other option type opens the instrument straight away.
        if (currentOptionTypeUseCase.currentOptionType() == OptionType.BLITZ) {
            sheetController.show(SwitchToFttSheet(ric))
        } else {
            openInstrumentLanteRel(ric)
        }
    }

    fun openInstrumentLanteRel(ric: String) {
        // The asset is opened and refreshed before the tab changes to LANTEREL.
        calendarAnalytics.trackEvent("sidebar", ric)
        userAssetInteractor.openAsset(ric, true, AssetOrigin.Sidebar, 0)
        userAssetInteractor.refresh()
        tabNavigationController.navigate(NavigationTab.LANTEREL)
    }

    fun lockScreenOrientation() {
        screenOrientationController.lock()
    }

    interface Factory : BaseEffect {

    }
}
